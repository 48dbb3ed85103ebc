// Stand-in for the LayaAir engine's bridge into the game's script: it logs the script that the
// engine would run in the game.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {

    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS: " + script);
    }
}
