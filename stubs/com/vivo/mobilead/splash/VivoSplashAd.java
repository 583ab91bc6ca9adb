// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): the splash ad is
// a placeholder in the activity, with the app's title, that is presented and then dismissed.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd {
    private static final long SHOW_MILLIS = 2000;
    private final Activity mActivity;
    private final SplashAdListener mListener;
    private final SplashAdParams mParams;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        mActivity = activity;
        mListener = listener;
        mParams = params;
    }

    public void loadAd() {
        if (!VivoAdManager.getInstance().canServe(mParams.mPosId)) {
            VivoAdManager.HANDLER.post(() -> mListener.onNoAD(new AdError(402, "no splash ad")));
            return;
        }
        TextView view = (TextView) VivoAdManager.placeholder(mActivity);
        view.setText(mParams.mAppTitle + "\n" + mParams.mAppDesc + "\n广告");
        mActivity.setContentView(view);
        VivoAdManager.HANDLER.post(mListener::onADPresent);
        VivoAdManager.HANDLER.postDelayed(mListener::onADDismissed, SHOW_MILLIS);
    }
}
