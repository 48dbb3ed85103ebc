/*
 * Hosts the game engine view with banner, native and rewarded-video ads laid over it. onCreate
 * starts a game-center login chain (login, then token and ssoid, then user info, then verified
 * info), registers on EventBus, shows the splash dialog and reads config.ini to check the network
 * and update state; only a callback value of 1 starts the engine through initEngine. It then
 * creates the ad objects, the native overlay, the banner and analytics. JSBridge reaches this
 * class through the static mSplashDialog field and through AdEvent posts, which onAdEvent handles.
 * The lifecycle methods touch the engine only when isLoad is true.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.calmeto.jzwdsj.nearme.gamecenter.R;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import demo.entry.AdEvent;
import demo.entry.MgEvent;
import demo.ui.activity.PrivacyPolicyActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * Created in initEngine; before that it is null, so any call on it must check isLoad.
     */
    private IPlugin mPlugin=null;

    private IPluginRuntimeProxy mProxy=null;
    /**
     * Becomes true only at the end of initEngine; the engine may never start if the user stays
     * offline or the update check returns something other than 1.
     */
    boolean isLoad=false;
    boolean isExit=false;

    /**
     * Native ad overlay, inflated again on every showAd call.
     */
    private static RelativeLayout relativeLayout;

    private static AQuery mAQuery;

    private static   NativeAdvanceAd mNativeAdvanceAd;

    /**
     * First ad from the latest successful native load; showAd renders it only while it is non-null
     * and valid.
     */
    private static INativeAdvanceData mINativeAdData;
    /**
     * The most recent instance, used by listeners and by the static ad fields.
     */
    private static MainActivity mActivity;

    private static   RewardVideoAd mRewardVideoAd;

    /**
     * Container inside the current native overlay; it is hidden before a new overlay is built and
     * on pause.
     */
    private static NativeAdvanceContainer nativeAdvanceContainer;

    private static String REWARD="RewardVideoAd";

    /**
     * Created in onCreate and read by the Runnables that JSBridge posts.
     */
    public static SplashDialog mSplashDialog; //设置活动启动界面与加载界面

    /**
     * Request code for the network-settings screen; onActivityResult runs the update check again
     * when it comes back.
     */
    public final static int AR_CHECK_UPDATE = 1;

    /**
     * Replaced on each initBanner call, and the previous instance is destroyed first.
     */
    private BannerAd mBannerAd;

    private LinearLayout ll_banner;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before any content is added to the window, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams. FLAG_FULLSCREEN);
        JSBridge.mMainActivity = this;

        mActivity = this;

        // Each success callback starts the next step of the chain; every failure callback is
        // empty, so the chain stops quietly.
        GameCenterSDK.getInstance().doLogin(this, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                doGetTokenAndSsoid();
            }

            @Override
            public void onFailure(String s, int i) {

            }
        });

        // Registered before any JSBridge event can arrive; onAdEvent and eventComing are the
        // subscribers.
        EventBus.getDefault().register(mActivity);

        // Has to exist before any JSBridge splash Runnable runs, because those dereference it
        // without a null check.
        mSplashDialog=new SplashDialog(this);
        mSplashDialog.showSplash();//显示启动画面

        // When no update handling is configured, initEngine runs synchronously here and puts the
        // engine's view under the banner and native views that are added after this.
        checkApkUpdate(MainActivity.this);

        // ImageLoader must be initialised before showAd calls displayImage through showImage.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Creates mNativeAdvanceAd, so loadAd on the next lines finds it non-null and starts a
        // load.
        initData();

        mAQuery = new AQuery(this);
        loadAd();
        // The native load has only just started, so unless an earlier instance left ad data in the
        // static field, showAd inflates the overlay without attaching it.
        showAd();

        initBanner();

        UMConfigure.init( this, "YOUR_UMENG_APPKEY", "oppo",
                1, null);

        // In manual mode, sessions are reported by the MobclickAgent calls in onPause and
        // onResume.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

        //设置子进程启动时是否自动采集
        UMConfigure.setProcessEvent(true);
    }

    private void initBanner() {
        // Inflated with a null root, so the XML root's layout params are dropped and the params
        // below are used instead.
        ll_banner=  (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.activity_banner, null);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Puts the banner at the bottom centre over the rest of the content.
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;

        addContentView(ll_banner,layoutParams);

        // The banner that this one replaces is hidden by now, so its ad is released.
        if(mBannerAd!=null){
            mBannerAd.destroyAd();
        }
        mBannerAd=new BannerAd(this, "YOUR_BANNER_POS_ID");

        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdFailed(String s) {
                Log.e("BannerTag", "onAdFailed: "+s );
            }
            @Override
            public void onAdFailed(int code,String s) {
                Log.e("BannerTag", "onAdFailed: "+s+code );
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }
        });
        // The ad view can be null; the load starts even when no view was attached.
        View adView = mBannerAd.getAdView();
        if(adView!=null){
            ll_banner.addView(adView);
        }
        mBannerAd.loadAd();
    }

    /**
     * 成功登录后会回调该方法
     */
    public void doGetTokenAndSsoid() {
        // 登陆调用完成后再获取ssoid
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    // The result must be JSON with "token" and "ssoid" keys; a missing key throws
                    // JSONException, which is printed, and the chain stops there.
                    JSONObject json = new JSONObject(string);
                    String token = json.getString("token");
                    String ssoid = json.getString("ssoid");
                    doGetUserInfoByCpClient(token, ssoid);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    private void doGetUserInfoByCpClient(String token, String ssoid) {
        // Passes on the token and ssoid from the previous step; only a success moves on to the
        // verified-info query.
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                // 是否实名认证信息
                getVerifiedInfo();
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {

            }
        });
    }

    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    // The result is parsed as an integer and discarded; a non-numeric result is
                    // caught and printed.
                    Integer.parseInt(resultMsg);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {

            }
        });
    }

    //加载js
    public void initEngine()
    {
        // The proxy and options have to be set on the plugin before game_plugin_init opens the
        // engine.
        mProxy = new RuntimeProxy(this);//创建实现了IPluginRuntimeProxy接口的对象

        mPlugin=new GameEngine(this);//创建引擎插件

        //将插件与附加功能对象连接起来
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        //在init之前可以设置一些参数，比如option
        mPlugin.game_plugin_set_option("localize", "true");

        // Script entry point handed to the engine, together with the "localize" option above.
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");


        //此处打开引擎
        mPlugin.game_plugin_init(3);

        //此处将引擎界面显示出来
        // Added under the views that are already overlaid, such as the banner when the engine
        // starts only after a return from the network settings, so they stay.
        ((ViewGroup) findViewById(android.R.id.content)).addView(mPlugin.game_plugin_get_view(), 0);

        // Set last, so lifecycle calls reach the engine only after it has been initialised and
        // attached.
        isLoad=true;
    }

    //网络判断
    public boolean isOpenNetwork(Context context) {
        //查看是否需要检查网络
        boolean bCheckNetwork=layaair.game.config.config.GetInstance().m_bCheckNetwork;
        // When the config turns network checking off, the device counts as online.
        if(!bCheckNetwork)return true;

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // All three checks are required: an active network must exist, be available and be
        // connected.
        if(connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public void settingNetwork(final Context context,final int requestCode){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    //根据版本号，方法一：
                    Intent intent;
                    // Build.VERSION.SDK is a string parsed to an int; above API 10 the generic
                    // wireless-settings action is used, while older systems target the
                    // WirelessSettings component directly.
                    if(Integer.valueOf(Build.VERSION.SDK)> Build.VERSION_CODES.GINGERBREAD_MR1){
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    }else{
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity)context).startActivityForResult(intent, requestCode);
                }catch(Exception e){
                    // If the settings screen cannot be started, the exception is printed and
                    // nothing rechecks the network.
                    e.printStackTrace();
                }
            }
        });
        // Declining the dialog finishes the activity, because the game cannot start offline.
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity)context).finish();
            }
        });
        Dialog dialog = builder.create();
        // Taps outside the dialog do not dismiss it, so the user has to choose one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    //apk 检查版本并更新
    public void checkApkUpdate(Context context, ValueCallback<Integer> callback){

        // When offline, the dialog is shown and the method returns without calling the callback;
        // the engine starts only after onActivityResult runs the check again.
        if(isOpenNetwork(context)){

        }
        else{
            settingNetwork(context, AR_CHECK_UPDATE);
            return;
        }

        // IsHandleUpdateAPK defaults to "0", which skips AutoUpdateAPK and reports 1 right away.
        String updatetag=layaair.game.config.config.GetInstance().getProperty("IsHandleUpdateAPK", "0");

        if(!"0".equals(updatetag)) {
            Log.e("0","==============Java流程 checkApkUpdate");
            // AutoUpdateAPK passes its result to the callback; 1 starts the engine and any other
            // value finishes the activity.
            new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                @Override
                public void onReceiveValue(Integer integer) {
                    Log.e("", ">>>>>>>>>>>>>>>>>>");
                    callback.onReceiveValue(integer);
                }
            });
        }
        else{
            Log.e("0","==============Java流程 checkApkUpdate 不许要自己管理update");
            // Calls back synchronously with 1, so initEngine runs before checkApkUpdate returns.
            callback.onReceiveValue(1);
        }


    }
    //apk 检查版本并更新
    public void checkApkUpdate(Context context){

        //检查更新时，打开config配置文件
        InputStream is = this.getClass().getResourceAsStream("/assets/config.ini");
        // The config must be loaded before isOpenNetwork and getProperty read it; it is reloaded
        // each time, including after a return from the network settings.
        layaair.game.config.config.GetInstance().init(is);

        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                if(integer==1){
                    initEngine();//初始化引擎 js的初始化
                }
                else
                    finish();
            }
        });
    }

    public void loadAd() {
        // Null before initData has run, in which case nothing is loaded.
        if (mNativeAdvanceAd != null) {
            mNativeAdvanceAd.loadAd();
        }
    }

    public void showAd() {

        // The previous overlay's container and the banner are hidden rather than removed, and a
        // fresh overlay is inflated below.
        if (nativeAdvanceContainer!=null){
            nativeAdvanceContainer.setVisibility(View.GONE);
        }

        if(ll_banner!=null){
            ll_banner.setVisibility(View.GONE);
        }
        relativeLayout=  (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.activity_native, null);



        ImageView imgIcon = relativeLayout.findViewById(R.id.img_iv);
        ImageView logoIcon = relativeLayout.findViewById(R.id.logo_iv);
        Button clickButton = relativeLayout.findViewById(R.id.click_bn);
        TextView tvTitle = relativeLayout.findViewById(R.id.title_tv);
        TextView tvDesc = relativeLayout.findViewById(R.id.desc_tv);
        ImageView close = relativeLayout.findViewById(R.id.close_iv);

        nativeAdvanceContainer=relativeLayout.findViewById(R.id.native_ad_container);

        // Only a valid ad is rendered and attached; otherwise the inflated layout is left unused.
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                // Only the first image of the ad is shown.
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), imgIcon);
            }

            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), logoIcon);
            }
            mAQuery.id(tvTitle).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            mAQuery.id(tvDesc).text(mINativeAdData.getDesc() !=
                    null ? mINativeAdData.getDesc() : "");
            // Closing the native ad hides its container and calls initBanner, which adds a new
            // banner view and destroys the previous BannerAd.
            mAQuery.id(close).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeAdvanceContainer.setVisibility(View.GONE);
                    initBanner();
                }
            });

            mAQuery.id(clickButton).text(mINativeAdData.getClickBnText() != null ?
                    mINativeAdData.getClickBnText() : "");

            // 设置广告交互监听
            mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {

                @Override
                public void onClick() {
                    Log.e("Native", "onClick: ");
                }

                @Override
                public void onShow() {
                    Log.e("Native", "onShow: ");
                }

                @Override
                public void onError(int code,String msg) {
                    Log.e("Native", "onError: "+code+msg);
                }
            });
            // 可以点击view列表，在view列表中的view被点击时会转至广告详情页
            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(clickButton);
            clickableViews.add(nativeAdvanceContainer);
            // After binding, clicks on the button or the container open the ad's detail page.
            mINativeAdData.bindToView(mActivity, nativeAdvanceContainer, clickableViews);

            // A fixed 1000 by 1000 pixel box, centred over the content.
            FrameLayout.LayoutParams layoutParamsWW = new FrameLayout.LayoutParams(1000,
                    1000);
            layoutParamsWW.gravity = Gravity.CENTER;


            mActivity.addContentView(relativeLayout,layoutParamsWW);
        }

    }


    private void showImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    private void initData() {
        // onAdSuccess calls playVideo at once, so loadVideo leads straight to playback; either
        // load failure shows a "no ad" toast.
        mRewardVideoAd = new RewardVideoAd(this, "YOUR_REWARD_VIDEO_POS_ID", new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                Log.e(REWARD, "onAdSuccess: ");
                playVideo();
            }

            @Override
            public void onAdFailed(String s) {
                Log.e(REWARD, "onAdFailed: "+s);
                Toast.makeText(mActivity, "暂无广告资源", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailed(int code,String s) {
                Log.e(REWARD, "onAdFailed: "+code+s);
                Toast.makeText(mActivity, "暂无广告资源", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClick(long l) {
                Log.e(REWARD, "onAdClick: ");
            }

            @Override
            public void onVideoPlayStart() {
                Log.e(REWARD, "onVideoPlayStart: ");

                Toast.makeText(mActivity, "视频播放完成后可领取奖励", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVideoPlayComplete() {
                Log.e(REWARD, "onVideoPlayComplete: ");
                // Completing the video is what grants the reward, through a call into the engine's
                // script; onReward only logs.
                ConchJNI.RunJS("currentOs.onRewardVideoSuccess()");
            }

            @Override
            public void onVideoPlayError(String s) {
                Log.e(REWARD, "onVideoPlayError: ");
            }

            @Override
            public void onVideoPlayClose(long l) {
                Log.e(REWARD, "onVideoPlayClose: ");

            }

            @Override
            public void onLandingPageOpen() {
                Log.e(REWARD, "onLandingPageOpen: ");
            }

            @Override
            public void onLandingPageClose() {
                Log.e(REWARD, "onLandingPageClose: ");
            }

            @Override
            public void onReward(Object... objects) {
                Log.e(REWARD, "onReward: ");
            }
        });


        // The load listener only stores the first ad. For event 3, showAd runs right after loadAd
        // starts this asynchronous load, so each request renders the ad fetched by the previous
        // request.
        mNativeAdvanceAd = new NativeAdvanceAd(mActivity, "YOUR_NATIVE_POS_ID", new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list != null && list.size() > 0) {
                    mINativeAdData = list.get(0);
                    Log.e("initData", "onAdSuccess: 加载原生广告成功");
                }
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {

            }
        });


    }


    private void loadVideo(){
        RewardVideoAdParams params = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        mRewardVideoAd.loadAd(params);
    }

    private void playVideo(){
        // Without a ready ad nothing is shown, and no message is given.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent adEvent){
         // The codes come from JSBridge: 3 native ad, 4 rewarded video, 5 privacy policy, 6
         // contact toast; any other code is ignored.
         switch (adEvent.adType){
             case 3:
                 loadAd();
                 showAd();
                 break;

             case 4:
                 loadVideo();
                 break;
             case 5:
                 startActivity(new Intent(this, PrivacyPolicyActivity.class));
                 break;
             case 6:
                 Toast.makeText(mActivity, mActivity.getString(R.string.contant), Toast.LENGTH_SHORT).show();
                 break;
         }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventComing(MgEvent<String> event){
        // Type 1 shows the event data as a toast; type 2 stores it in BANNER.
        if (event.getType()==1){
            Toast.makeText(this, event.getData(), Toast.LENGTH_SHORT).show();
        } else if (event.getType()==2){
            BANNER=event.getData();
        }

    }

    private String BANNER=null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored, so returning from the settings screen always reloads the
        // config and checks the network again.
        if (requestCode == AR_CHECK_UPDATE ) {//从网络设置界面返回时
            checkApkUpdate(MainActivity.this);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Only the native container is hidden on pause; the banner stays visible.
        if(nativeAdvanceContainer!=null){
            nativeAdvanceContainer.setVisibility(View.GONE);
        }
        if(isLoad){
            mPlugin.game_plugin_onPause();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLoad){
            mPlugin.game_plugin_onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ads were created in initData and initBanner during onCreate.
        mRewardVideoAd.destroyAd();
        mBannerAd.destroyAd();
        mNativeAdvanceAd.destroyAd();
        if(isLoad){
            // Only an engine that was actually started is destroyed.
            mPlugin.game_plugin_onDestory();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The exit callback ends the whole game process rather than just finishing this
            // activity.
            GameCenterSDK.getInstance().onExit(mActivity, new GameExitCallback() {
                @Override
                public void exitGame() {
                    AppUtil.exitGameProcess(mActivity);
                }
            });
        }
        return false;
    }
}
