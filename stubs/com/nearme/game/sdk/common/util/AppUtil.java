// Stand-in for the game center SDK's app utility: ends the game with Android's own calls.
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

public class AppUtil {

    public static void exitGameProcess(Activity activity) {
        Log.i("AppUtil", "exitGameProcess");
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
