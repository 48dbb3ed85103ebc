// Stand-in for the analytics SDK's page and session recorder: it logs what it would record;
// nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "setPageCollectionMode: " + mode);
    }

    public static void onResume(Context context) {
        Log.i("MobclickAgent", "onResume: " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "onPause: " + context.getClass().getSimpleName());
    }
}
