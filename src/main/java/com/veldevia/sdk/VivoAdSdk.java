/*
 * Shared ad controller for the Unity game. init records screen orientation, reads ad ids from
 * manifest meta-data, initialises the ad manager and launches SplashActivity (on API 23+ only when
 * phone-state and storage permissions are already held), then starts BannerTimerUtil and registers
 * lifecycle callbacks. isInit gates banner, interstitial and video requests. Each banner call
 * tears down the previous banner and builds a new one in a layout chosen by orientation,
 * positioned after a short delay. Rewarded video uses isVideoLoaded and isShowVideo to either show
 * on demand or keep one preloaded, and reports completion to Unity with UnitySendMessage.
 */
package com.veldevia.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldevia.permissions.LeyoPermissions;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VivoAdSdk {
    public static String TAG = "system.out";
    public static Activity mActivity;
    private static VivoAdSdk instance;
    private VivoBannerAd mVivoBanner;
    private String mAdId;
    /**
     * Only init switches this to portrait and nothing switches it back, so the value read at init
     * decides banner layout for the whole run.
     */
    private static String orientation = "landscape"; // landscape->横屏  portrait->竖屏
    /**
     * Set true on each BannerTimerUtil tick and false when closeBanner removes the banner view
     * from its parent.
     */
    public static boolean isCloseBanner = false;
    /**
     * True once the ad manager has been initialised; banner and interstitial calls return at once
     * while false, and loadVideoAd tries to initialise instead of loading.
     */
    public static boolean isInit = false;
    private String mVivo_ad_appid;
    private String mVivo_ad_interId;
    private String mVivo_ad_bannerId;
    private String mVivo_ad_videoId;
    private static VivoInterstitialAd mInterstitialAd;
    private VivoVideoAd mVideoAD;
    /**
     * Set when a video finished loading with no show pending, meaning mVideoAD holds a ready ad
     * for the next showVideoAd call.
     */
    private boolean isVideoLoaded;
    /**
     * Set when a show was requested before loading finished, so onAdLoad shows the ad immediately
     * instead of keeping it.
     */
    private boolean isShowVideo;
    /**
     * Static wrapper view and container of the current banner, kept so closeBanner and the delayed
     * positioning can reach them.
     */
    private static View banner_view;
    private static ViewGroup banner_container;
    private static BannerAdListener mBannerListener;

    public static VivoAdSdk getInstance() {
        if (instance == null) {
            synchronized (VivoAdSdk.class) {
                instance = new VivoAdSdk();
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
        // Read once here; later rotations do not change which banner layout or placement is used.
        int ori = mActivity.getResources().getConfiguration().orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            orientation = "portrait";
        }
        System.out.println(orientation);

        try {
            // Keys absent from meta-data leave the matching id null; a failed package lookup is
            // only logged and init carries on.
            ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            mVivo_ad_appid = info.metaData.getString("vivo_ad_appid");
            mVivo_ad_interId = info.metaData.getString("vivo_ad_interId");
            mVivo_ad_bannerId = info.metaData.getString("vivo_ad_bannerId");
            mVivo_ad_videoId = info.metaData.getString("vivo_ad_videoId");
            Log.i(TAG, "init mVivo_ad_appid........... " + mVivo_ad_appid);
            Log.i(TAG, "init mVivo_ad_bannerId........... " + mVivo_ad_bannerId);
            Log.i(TAG, "init mVivo_ad_videoId........... " + mVivo_ad_videoId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.out.println("init Exception....." + e.getMessage());
        }

        // On API 23+ the manager is initialised only if both permissions are already granted;
        // otherwise isInit stays false and no splash is shown, and loadVideoAd retries the init
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (LeyoPermissions.isHasPermission(mActivity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                System.out.println("Permission success.....");
                VivoAdManager.getInstance().init(mActivity.getApplication(), mVivo_ad_appid);
                isInit = true;
                showSplash();//显示启动页
            }
        } else {
            System.out.println("init vivo.....");
            VivoAdManager.getInstance().init(mActivity.getApplication(), mVivo_ad_appid);
            isInit = true;
            showSplash();//显示启动页
        }

        //开启定时器定时展示banner
        BannerTimerUtil.getInstance().startTimer(mActivity, this);
        //注册Activity生命周期回调
        mActivity.getApplication().registerActivityLifecycleCallbacks(new AppRunningStatusCallbacks());

    }

    /**
     * 显示自定义启动页
     */
    private static void showSplash() {
        // Starts SplashActivity on top of the stored activity; that activity finishes itself when
        // its ad flow ends.
        Intent intent = new Intent(mActivity, SplashActivity.class);
        mActivity.startActivity(intent);
    }


    /**
     * Builds a new interstitial on every call and shows it only from onAdReady, so display waits
     * for the load; the static field is replaced each time.
     */
    public void showInterstitialAd() {
        Log.e(TAG, "showInterstitialAd.........." + isInit);
        if (!isInit) {
            return;
        }
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(mVivo_ad_interId);
        mInterstitialAd = new VivoInterstitialAd(mActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                Log.e(TAG, "InterstitialAd onAdReady........");
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "InterstitialAd onAdShow...........");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e(TAG, "InterstitialAd onAdFailed........ " + vivoAdError);
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "InterstitialAd onAdClick..........");
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "InterstitialAd onAdClosed.........");
            }

        });
        // Loading starts after the listener is attached; the ad appears when onAdReady fires.
        mInterstitialAd.load();
    }


    /**
     * Rebuilds the banner from scratch on each call, typically from each BannerTimerUtil tick.
     */
    public void showBannerAd() {
        if (!isInit) {
            return;
        }
        // Removes and destroys the previous banner before building a new one, so repeated timer
        // ticks do not stack banner views or ads.
        closeBanner();
        // Releases the previous banner ad object before the reference is replaced.
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
        }

        BannerAdParams.Builder builder = new BannerAdParams.Builder(mVivo_ad_bannerId);
        builder.setRefreshIntervalSeconds(10);
        mBannerListener = new BannerAdListener();
        mVivoBanner = new VivoBannerAd(mActivity, builder.build(), mBannerListener);
        // 为banner获取广告view添加到activity
        View adView = mVivoBanner.getAdView();

        // Without an ad view nothing is inflated or added, and the previous banner stays removed.
        if (adView != null) {
            int res;
            int res1;

            // Layout and container ids are resolved by name at runtime; getIdentifier returns 0
            // when no resource has that name.
            if ("portrait".equals(orientation)) {//竖屏
                res = mActivity.getResources().getIdentifier("banner_layout_portrait", "layout", mActivity.getPackageName());
            } else {
                res = mActivity.getResources().getIdentifier("banner_layout", "layout", mActivity.getPackageName());
            }

            res1 = mActivity.getResources().getIdentifier("bennerAd", "id", mActivity.getPackageName());

            // Kept in banner_view so closeBanner can later detach this wrapper from its parent.
            banner_view = mActivity.getLayoutInflater().inflate(res, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = 5;
            params.gravity = Gravity.CENTER;
            mActivity.addContentView(banner_view, params);

            // The container is looked up through the activity after the wrapper has been added to
            // its content.
            banner_container = mActivity.findViewById(res1);
            banner_container.addView(adView);

            //等待广告实例渲染完成
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 200 ms after adding so the container has been laid out and getWidth and
                    // getHeight give real sizes instead of 0.
                    DisplayMetrics dm = mActivity.getApplicationContext().getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;//屏幕宽度
                    int screenHeight = dm.heightPixels; //屏幕高度
                    int bannerWidth = banner_container.getWidth();//广告容器的实际宽度
                    int bannerHeight = banner_container.getHeight(); //广告容器的实际高度
                    int bannerWidthU = bannerWidth / 2; //广告宽度一半

                    // Portrait pins the banner to the left and bottom, e.g. screen height 1920 and
                    // banner height 150 give y = 1770; landscape centres it at the top, e.g.
                    // screen width 1920 and banner width 640 give x = 960 - 320 = 640.
                    if ("portrait".equals(orientation)) {
                        banner_container.setX(0);
                        banner_container.setY(screenHeight - bannerHeight); //设置Banner显示的位置
                    } else {
                        banner_container.setX((screenWidth / 2) - bannerWidthU); //设置Banner显示的位置
                        banner_container.setY(0); //设置Banner显示的位置
                    }
                }
            }, 200L);
        }
    }


    /**
     * Detaches the current wrapper on the UI thread and clears isCloseBanner; banner_view keeps
     * its reference, so a repeat call finds no parent and does nothing.
     */
    public void closeBanner() {
        if (banner_view != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) banner_view.getParent();
                    if (parent != null) {
                        isCloseBanner = false;
                        parent.removeView(banner_view);
                    }
                }
            });
        }
    }

    /**
     * A loaded video is shown and dropped right away. Otherwise a show is flagged, a load starts
     * unless one is pending, and onAdLoad then shows it.
     */
    public void showVideoAd(String adId) {
        // Remembered so onVideoCloseAfterComplete can read the id of the latest request.
        mAdId = adId;
        Log.i(TAG, "showVideoAd mAdId........... " + mAdId);
        if (isVideoLoaded) {
            isVideoLoaded = false;
            mVideoAD.showAd(mActivity);
            // Dropping the reference after showing makes the next request start a fresh load.
            mVideoAD = null;
        } else {
            isShowVideo = true;
            // A non-null mVideoAD without the loaded flag means a load is in flight, so only the
            // show flag is set and onAdLoad will show it.
            if (mVideoAD == null) {
                loadVideoAd();
            }
        }
    }

    /**
     * When not initialised, on API 23+ it tries to initialise if permissions were granted
     * meanwhile, but it returns without loading in every such case, so a later showVideoAd must
     * start the load; isShowVideo stays set until then.
     */
    private void loadVideoAd() {
        if (!isInit) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (LeyoPermissions.isHasPermission(mActivity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    VivoAdManager.getInstance().init(mActivity.getApplication(), mVivo_ad_appid);
                    isInit = true;
                }
            }
            return;
        }
        VideoAdParams.Builder builder = new VideoAdParams.Builder(mVivo_ad_videoId);

        mVideoAD = new VivoVideoAd(mActivity, builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad() {
                Log.e(TAG, "vidoe onAdLoad..........");
                if (isShowVideo) {
                    isShowVideo = false;

                    // A show was pending, so the flag is cleared first and the ad shown straight
                    // from the load callback, giving one ad per request.
                    mVideoAD.showAd(mActivity);
                    mVideoAD = null;
                } else {
                    // No show pending, so the ad is kept and the next showVideoAd call shows it
                    // without loading.
                    isVideoLoaded = true;
                }
            }

            @Override
            public void onAdFailed(String s) {
                Log.e(TAG, "vidoe onAdFailed.........." + s);
                // Clearing the reference lets the next showVideoAd start a new load; a pending
                // isShowVideo stays set, so that load shows at once.
                mVideoAD = null;
            }

            @Override
            public void onVideoStart() {
                Log.e(TAG, "vidoe onVideoStart..........");
            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoError(String s) {
                Log.e(TAG, "vidoe onVideoError.........." + s);
            }

            // The preload started here normally finds isShowVideo false, so onAdLoad keeps the ad
            // and sets isVideoLoaded.
            @Override
            public void onVideoClose(int i) {
                // 关闭后预加载下一个视频
                loadVideoAd();
            }

            @Override
            public void onVideoCloseAfterComplete() {
                // Both branches send the same message, so the Unity object Menu gets
                // onVideoComplete with finished whatever mAdId holds.
                if("VIDEO1".equals(mAdId)) {
                    UnityPlayer.UnitySendMessage("Menu", "onVideoComplete", "finished");
                }else{
                    UnityPlayer.UnitySendMessage("Menu", "onVideoComplete", "finished");
                }
            }

            @Override
            public void onFrequency() {

            }

            @Override
            public void onRequestLimit() {
            }

            @Override
            public void onNetError(String s) {

            }
        });
        mVideoAD.loadAd();
    }
}
