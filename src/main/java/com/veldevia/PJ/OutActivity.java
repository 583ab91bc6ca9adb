/*
 * Main game activity that removes the title bar, lets content draw under a translucent status bar
 * and into the display cutout, and holds startup back until FloatUtil's privacy dialog is
 * answered. Refusing finishes the activity; accepting starts VivoSdk with it. The activity is kept
 * in a static field so the static ad and toast helpers can reach it.
 */
package com.veldevia.PJ;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.veldevia.floatutil.FloatUtil;
import com.veldevia.floatutil.PrivacyListener;
import com.veldevia.sdk.VivoAdSdk;
import com.veldevia.sdk.VivoSdk;
import com.veldevia.gamex.UnityPlayerActivity;

public class OutActivity extends UnityPlayerActivity {
    private static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The requestWindowFeature call above must come before super.onCreate, because window
        // features can't be requested once content has been added.
        super.onCreate(savedInstanceState);
        // Each new instance overwrites this field, so showToast always uses the activity created
        // most recently.
        mActivity = this;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //9.0适配刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //让应用主窗口内容可以显示在刘海屏范围内
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        FloatUtil.showPrivacyDialog(mActivity, new PrivacyListener() {
            @Override
            public void refused() {
                mActivity.finish();
            }

            @Override
            public void accept() {
                VivoSdk.getInstance().onCreate(mActivity);
            }

        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Lets FloatUtil show the privacy dialog again if it was hidden while the activity was
        // paused.
        FloatUtil.onResume(mActivity);
    }
    @Override
    protected void onPause() {
        super.onPause();
        FloatUtil.onPause(mActivity);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VivoSdk.getInstance().onExit();
        }
        // Returning false without calling super skips the superclass's back-key handling, so back
        // only triggers VivoSdk's onExit.
        return false;
    }

    //显示插屏广告
    public void showInterstitialAd(String str) {
        VivoAdSdk.getInstance().showInterstitialAd();
    }

    //显示激励视频
    public static void showVideoAd(String str) {
        VivoAdSdk.getInstance().showVideoAd(str);
    }

    public static void showToast(){
        Toast.makeText(mActivity,"暂无广告",Toast.LENGTH_SHORT).show();
    }
}
