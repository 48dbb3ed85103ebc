// Stand-in for the ad SDK's rewarded video (an ad service, not served here): a load makes it
// ready, and showing it plays through at once.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {

    private final Context mContext;
    private IRewardVideoAdListener mListener;
    private boolean mReady = false;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        boolean online = Network.isOnline(mContext);
        Network.post(() -> {
            if (mListener == null) {
                return;
            }
            if (!online) {
                mListener.onAdFailed(Network.NO_NETWORK, Network.NO_NETWORK_MESSAGE);
                return;
            }
            mReady = true;
            mListener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * This stub plays no video: it fires start, complete, reward and close at once, while the SDK
     * plays the video first.
     */
    public void showAd() {
        mReady = false;
        mListener.onVideoPlayStart();
        mListener.onVideoPlayComplete();
        mListener.onReward();
        mListener.onVideoPlayClose(0);
    }

    public void destroyAd() {
        mReady = false;
        mListener = null;
    }
}
