// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): the rewarded
// video is a placeholder dialog that plays through and closes itself.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.app.Dialog;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoVideoAd {
    private static final long DURATION_MILLIS = 3000;
    private final Activity mActivity;
    private final VideoAdParams mParams;
    private final VideoAdListener mListener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        if (VivoAdManager.getInstance().canServe(mParams.mPosId)) {
            VivoAdManager.HANDLER.post(mListener::onAdLoad);
        } else {
            VivoAdManager.HANDLER.post(() -> mListener.onAdFailed("no video ad"));
        }
    }

    public void showAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(VivoAdManager.placeholder(activity));
        dialog.setCancelable(false);
        dialog.show();
        mListener.onVideoStart();
        VivoAdManager.HANDLER.postDelayed(() -> {
            mListener.onVideoCompletion();
            dialog.dismiss();
            mListener.onVideoCloseAfterComplete();
        }, DURATION_MILLIS);
    }
}
