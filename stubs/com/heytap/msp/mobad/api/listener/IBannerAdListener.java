// Stand-in for the ad SDK's banner listener.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {

    void onAdReady();

    void onAdShow();

    void onAdFailed(String message);

    void onAdFailed(int code, String message);

    void onAdClick();

    void onAdClose();
}
