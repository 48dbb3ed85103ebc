// Stand-in for the ad SDK's banner (an ad service, not served here): a plain placeholder banner.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {

    private final Activity mActivity;
    private final TextView mAdView;
    private IBannerAdListener mListener;

    public BannerAd(Activity activity, String posId) {
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        mAdView = new TextView(activity);
        mAdView.setText("广告 " + posId);
        mAdView.setGravity(Gravity.CENTER);
        mAdView.setTextColor(Color.BLACK);
        mAdView.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
        mAdView.setWidth((int) (320 * density));
        mAdView.setHeight((int) (50 * density));
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public View getAdView() {
        return mAdView;
    }

    /**
     * This stub requests nothing and answers from device connectivity alone, with a text
     * placeholder as its view; the SDK fetches a real banner over the network.
     */
    public void loadAd() {
        boolean online = Network.isOnline(mActivity);
        Network.post(() -> {
            if (mListener == null) {
                return;
            }
            if (!online) {
                mListener.onAdFailed(Network.NO_NETWORK, Network.NO_NETWORK_MESSAGE);
                return;
            }
            mListener.onAdReady();
            mListener.onAdShow();
        });
    }

    public void destroyAd() {
        mListener = null;
    }
}
