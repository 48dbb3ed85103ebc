// Stand-in for the ad SDK's native-ad load listener.
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.List;

public interface INativeAdvanceLoadListener {

    void onAdSuccess(List<INativeAdvanceData> ads);

    void onAdFailed(int code, String message);
}
