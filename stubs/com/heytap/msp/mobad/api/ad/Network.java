// Part of the ad SDK stand-in: the ad loads fail when the device has no active network.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

final class Network {

    static final int NO_NETWORK = 1001;
    static final String NO_NETWORK_MESSAGE = "no network";

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Ad loads answer asynchronously, on the main looper. */
    static void post(Runnable answer) {
        sMainHandler.post(answer);
    }
}
