/*
 * Full-screen activity that loads a splash ad and finishes itself once the ad is dismissed, has no
 * fill, or cannot be built. onCreate reads the splash position id from manifest meta-data and the
 * app label, then fetchSplashAD requests the ad with this activity as listener. The canJump flag
 * ties dismissal to the lifecycle: a dismissal while paused only arms the flag, and the next
 * onResume finishes the activity. Back and Home key presses are consumed while it runs.
 */
package com.veldevia.sdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashActivity extends Activity implements SplashAdListener {

    private static final String TAG = "system.out";
    /**
     * Static, so the last value read stays visible to other classes; Bundle.getString yields null
     * if the key is absent.
     */
    public static String VIVO_SPLASH_ID;
    private static String APP_TITLE = "";
    public boolean canJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ApplicationInfo info = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            VIVO_SPLASH_ID = info.metaData.getString("vivo_ad_splashId");


            Log.e(TAG, "SplashActivity VIVO_SPLASH_ID.........." + VIVO_SPLASH_ID);
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            APP_TITLE = (String) packageInfo.applicationInfo.loadLabel(packageManager);

            System.out.println("SplashActivity APP_TITLE..............." + APP_TITLE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs after the try block even if the package lookup failed, in which case the id may
        // still be null.
        fetchSplashAD(this, VIVO_SPLASH_ID, this);
    }

    private void fetchSplashAD(Activity splashActivity, String splashPosId, SplashAdListener splashAdListener) {
        try {
            SplashAdParams.Builder builder = new SplashAdParams.Builder(splashPosId);
            builder.setSplashOrientation(1);
            //开屏拉去超时时间
            builder.setFetchTimeout(4000);
            // 设置开屏标题
            builder.setAppTitle(APP_TITLE);
            // 设置开屏描述
            builder.setAppDesc("体验更多的快乐");
            VivoSplashAd splashAd = new VivoSplashAd(splashActivity, splashAdListener, builder.build());
            splashAd.loadAd();
        } catch (Exception e) {
            Log.e(TAG, "fetchSplashAD Exception........" + e.getMessage());
            e.printStackTrace();
            toNextActivity();
        }
    }

    @Override
    public void onADDismissed() {
        Log.e(TAG, "SplashActivity onADDismissed..........");
        next();
    }

    @Override
    public void onNoAD(AdError adError) {

        Log.e(TAG, "SplashActivity onNoAD.........." + adError.getErrorCode());
        Log.e(TAG, "SplashActivity onNoAD.........." + adError.getErrorMsg());
        // No ad means finishing at once, without waiting on canJump.
        toNextActivity();
    }

    @Override
    public void onADPresent() {
        Log.e(TAG, "SplashActivity onADPresent..........");
    }

    @Override
    public void onADClicked() {
        Log.e(TAG, "SplashActivity onADClicked..........");
    }

    /**
     * Finishes only on the second trigger: if the activity is resumed (canJump true) dismissal
     * finishes now; if paused, this sets the flag and onResume finishes later.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        this.finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on pause makes a dismissal that arrives while hidden, such as after an
        // ad click, only arm the flag.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A dismissal recorded while paused left canJump true, so next() finishes here; otherwise
        // the flag is set so a later dismissal finishes at once.
        if (canJump) {
            next();
        }
        canJump = true;
    }


    /**
     * 禁用返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys so the splash cannot be left before the ad flow ends;
        // all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
