// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): the banner is a
// placeholder view.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private final Activity mActivity;
    private final BannerAdParams mParams;
    private final IAdListener mListener;
    private View mView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    /** The ad's view, or null when no ad can be served. */
    public View getAdView() {
        if (!VivoAdManager.getInstance().canServe(mParams.mPosId)) {
            VivoAdManager.HANDLER.post(() -> mListener.onAdFailed(new VivoAdError(402, "no banner ad")));
            return null;
        }
        View view = VivoAdManager.placeholder(mActivity);
        view.setOnClickListener(v -> mListener.onAdClick());
        mView = view;
        VivoAdManager.HANDLER.post(() -> {
            mListener.onAdReady();
            mListener.onAdShow();
        });
        return view;
    }

    /** A destroyed ad no longer answers clicks. */
    public void destroy() {
        if (mView != null) {
            mView.setOnClickListener(null);
        }
    }
}
