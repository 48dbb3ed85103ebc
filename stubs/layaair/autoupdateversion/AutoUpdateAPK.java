// Stand-in for the LayaAir engine's APK updater. There is no update server to ask, so it answers
// 1 (go on) through the callback.
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {

    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        Log.i("AutoUpdateAPK", "no update server: go on");
        callback.onReceiveValue(1);
    }
}
