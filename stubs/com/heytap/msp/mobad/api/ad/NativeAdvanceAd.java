// Stand-in for the ad SDK's native ads (an ad service, not served here): each load hands on one
// placeholder ad, numbered by load.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {

    private final Context mContext;
    private INativeAdvanceLoadListener mListener;
    private int mLoads = 0;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * This stub fetches nothing and hands on a numbered placeholder when the device is online; the
     * SDK requests its ads from a server.
     */
    public void loadAd() {
        boolean online = Network.isOnline(mContext);
        int number = ++mLoads;
        Network.post(() -> {
            if (mListener == null) {
                return;
            }
            if (online) {
                mListener.onAdSuccess(Collections.singletonList(new AdData(number)));
            } else {
                mListener.onAdFailed(Network.NO_NETWORK, Network.NO_NETWORK_MESSAGE);
            }
        });
    }

    public void destroyAd() {
        mListener = null;
    }

    private static final class AdData implements INativeAdvanceData {

        private final int mNumber;
        private INativeAdvanceInteractListener mInteractListener;

        AdData(int number) {
            mNumber = number;
        }

        @Override
        public boolean isAdValid() {
            return true;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(() -> "drawable://" + android.R.drawable.ic_menu_gallery);
        }

        @Override
        public INativeAdFile getLogoFile() {
            return () -> "drawable://" + android.R.drawable.star_big_on;
        }

        @Override
        public String getTitle() {
            return "示例广告 " + mNumber;
        }

        @Override
        public String getDesc() {
            return "第 " + mNumber + " 条原生广告";
        }

        @Override
        public String getClickBnText() {
            return "查看 " + mNumber;
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            mInteractListener = listener;
        }

        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickableViews) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> mInteractListener.onClick());
            }
            mInteractListener.onShow();
        }
    }
}
