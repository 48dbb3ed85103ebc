// Stand-in for the LayaAir game engine. It runs no game: it keeps its options and shows a plain
// placeholder where the game's canvas would be.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * Options and proxy are only logged at init; pause, resume and destroy only log, whereas the
 * LayaAir engine pauses, resumes and releases the running game.
 */
public class GameEngine implements IPlugin {

    private static final String TAG = "GameEngine";

    private final Context mContext;
    private final Map<String, String> mOptions = new LinkedHashMap<>();
    private IPluginRuntimeProxy mProxy;
    private View mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        mView = new View(mContext);
        mView.setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));
        Log.i(TAG, "init: threadMode=" + threadMode + " options=" + mOptions + " proxy=" + mProxy);
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "onDestroy");
    }
}
