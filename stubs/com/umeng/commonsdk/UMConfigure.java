// Stand-in for the analytics SDK's set-up: it logs what it would record; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init: appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean enable) {
        Log.i("UMConfigure", "setProcessEvent: " + enable);
    }
}
