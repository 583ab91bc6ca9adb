// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): the interstitial
// is a placeholder dialog.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final Activity mActivity;
    private final InterstitialAdParams mParams;
    private final IAdListener mListener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void load() {
        if (VivoAdManager.getInstance().canServe(mParams.mPosId)) {
            VivoAdManager.HANDLER.post(mListener::onAdReady);
        } else {
            VivoAdManager.HANDLER.post(() -> mListener.onAdFailed(new VivoAdError(402, "no interstitial ad")));
        }
    }

    /** Shows the ad; tapping it closes it. */
    public void showAd() {
        Dialog dialog = new Dialog(mActivity);
        View view = VivoAdManager.placeholder(mActivity);
        dialog.setContentView(view);
        view.setOnClickListener(v -> {
            mListener.onAdClick();
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> mListener.onAdClosed());
        dialog.show();
        mListener.onAdShow();
    }
}
