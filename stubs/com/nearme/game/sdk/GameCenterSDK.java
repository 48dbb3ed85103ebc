// Stand-in for the game center's SDK (a sign-in service, not served here). It signs in one local
// player on this device; nothing is fetched or sent.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GameCenterSDK {

    private static final String TAG = "GameCenterSDK";
    private static final GameCenterSDK sInstance = new GameCenterSDK();

    private final String mSsoid = "local-player";
    private final int mAge = 18;
    private String mToken;

    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    /**
     * This stub signs in at once, with no game-center screen, and always succeeds, unlike the
     * SDK's login.
     */
    public void doLogin(Context context, ApiCallback callback) {
        mToken = UUID.randomUUID().toString();
        Log.i(TAG, "doLogin: " + mSsoid);
        callback.onSuccess("login success");
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        if (mToken == null) {
            Log.i(TAG, "doGetTokenAndSsoid: not logged in");
            callback.onFailure("not logged in", 1001);
            return;
        }
        Log.i(TAG, "doGetTokenAndSsoid: " + mSsoid);
        callback.onSuccess(json("token", mToken, "ssoid", mSsoid));
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        if (mToken == null || !mToken.equals(param.getToken()) || !mSsoid.equals(param.getSsoid())) {
            Log.i(TAG, "doGetUserInfo: unknown token or ssoid");
            callback.onFailure("unknown token or ssoid", 1002);
            return;
        }
        Log.i(TAG, "doGetUserInfo: " + mSsoid);
        callback.onSuccess(json("ssoid", mSsoid, "nickName", "Player"));
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        Log.i(TAG, "doGetVerifiedInfo: age " + mAge);
        callback.onSuccess(String.valueOf(mAge));
    }

    /**
     * This stub calls exitGame at once; the SDK first shows its exit prompt and calls exitGame
     * only if the player confirms.
     */
    public void onExit(Activity activity, GameExitCallback callback) {
        Log.i(TAG, "onExit");
        callback.exitGame();
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject: the game center's more-games page would open");
    }

    private static String json(String k1, String v1, String k2, String v2) {
        try {
            return new JSONObject().put(k1, v1).put(k2, v2).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
