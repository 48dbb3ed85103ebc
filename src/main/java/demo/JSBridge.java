/*
 * Static methods that only relay requests and never call each other. Splash-screen changes are
 * posted through a main-looper Handler and applied to MainActivity.mSplashDialog, which
 * MainActivity.onCreate creates. Ad, contact and privacy requests are posted to the default
 * EventBus as AdEvent codes, and MainActivity.onAdEvent handles them on the main thread.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;

import demo.entry.AdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {


    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread, whichever thread
     * called the bridge method.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Set in MainActivity.onCreate and not read in this class.
     */
    public static Activity mMainActivity = null;


    public static void pay(int state,int money,String orderid){

    }

    public static void replenishment(){

    }

    public static void showInterstitialAd(){
        Log.e("TAG", "showInterstitialAd: " );
    }

    public static void showFullScreenVideoAd(String param1){

    }

    public static void showBannerAd(){

    }

    public static void bgColor(String color){
        // Color.parseColor runs inside the Runnable, so an unparseable string throws on the main
        // thread rather than in the caller.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });

    }

    public static void setFontColor(String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });

    }

    /**
     * The JSON array is copied into a String[] on the main thread; a JSONException from any
     * element is printed and no tips are set.
     */
    public static void setTips(JSONArray tip){
        m_Handler.post(new Runnable() {
            public void run() {
                String[] tips = new String[tip.length()];
                try {
                    for (int i = 0; i < tip.length(); i++) {
                        tips[i] = tip.getString(i);

                    }
                    MainActivity.mSplashDialog.setTips(tips);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public static void loading(double percent){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 99.9 becomes 99.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }


    public static void showTextInfo(boolean show){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });

    }

    public static void hideSplash(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });

    }


    public static void showNativeAd(){
        Log.e("TAG", "showNativeAd: " );
        // Code 3 makes MainActivity.onAdEvent call loadAd and then showAd.
        EventBus.getDefault().post(new AdEvent(3,false));
    }

    public static void showRewardedVideoAd(){
        Log.e("TAG", "showRewardedVideoAd: " );
        // Code 4 makes MainActivity.onAdEvent call loadVideo; the video plays once the load
        // succeeds.
        EventBus.getDefault().post(new AdEvent(4,false));
    }

    public static void moreWonderful(){
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }
    public static void showContact(){
        Log.e("TAG", "showContact: " );
        // Code 6 makes MainActivity show the contact string as a toast.
        EventBus.getDefault().post(new AdEvent(6,false));
    }

    public static void privacyPolicy(){
        // Code 5 makes MainActivity start PrivacyPolicyActivity.
        EventBus.getDefault().post(new AdEvent(5,false));
    }


}
