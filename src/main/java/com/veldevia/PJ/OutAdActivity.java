/*
 * Unity host activity that sets up a full-screen window, starts the SDK only after the privacy
 * dialog is accepted, forwards resume and pause to FloatUtil, and sends both the back key and
 * exitGame to the SDK's exit call. The static mActivity, set in onCreate, is what the dialog
 * listener and showToast use.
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
import com.veldevia.sdk.VivoSdk;
import com.veldevia.gamex.UnityPlayerActivity;

public class OutAdActivity extends UnityPlayerActivity {
  private String TAG="qd";
  private static Activity mActivity;

  @Override
  protected void onCreate(Bundle bundle) {
    // Window features must be requested before any content is added, so this runs before
    // super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(bundle);
    mActivity = this;
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    // The cutout mode field only exists from API 28; short-edges mode lets the layout extend into
    // the notch area.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams attributes = getWindow().getAttributes();
      attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      getWindow().setAttributes(attributes);
    }

    // The SDK is only started once the user accepts the privacy dialog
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
      System.out.println("KEYCODE_BACK...................");
      VivoSdk.getInstance().onExit();

    }
    // Returning false reports the key as unhandled, and super.onKeyDown is not called.
    return false;
  }


  /**
   * Static, so it relies on mActivity having been set by onCreate.
   */
  public static void showToast(){
     Toast.makeText(mActivity, "暂无广告", Toast.LENGTH_SHORT).show();
  }

  /**
   * Called from Unity; no interstitial ad is shown.
   * @param text unused
   */
  public void showInterstitialAd(String text) {

  }

  /**
   * Called from Unity; no video ad is shown.
   * @param text unused
   */
  public void showVideoAd(String text) {
   
  }

  /**
   * Same exit path as the back key in onKeyDown.
   */
  public void exitGame() {
    System.out.println("exitGame...................");
    VivoSdk.getInstance().onExit();

  }



}
