/*
 * Receives banner ad lifecycle callbacks and only logs each event, with the error for failures, at
 * error level under a shared tag; it is created fresh for each banner built in
 * VivoAdSdk.showBannerAd.
 */
package com.veldevia.sdk;

import android.util.Log;
import android.view.ViewGroup;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class BannerAdListener implements IAdListener {
    private static final String TAG = "system.out";
    private ViewGroup container;
    private boolean crack = false;
    /**
     * Stores the given container and flag on this listener, replacing any values from an earlier
     * call.
     */
    public void setContainer(ViewGroup container, boolean crack){
        this.container = container;
        this.crack = crack;
    }
    @Override
    public void onAdReady() {
        Log.e(TAG, "BannerAd onAdReady..........");
    }

    @Override
    public void onAdShow() {
        Log.e(TAG, "BannerAd onAdShow .........");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.e(TAG, "BannerAd onAdFailed............." + vivoAdError);
    }

    @Override
    public void onAdClick() {
        Log.e(TAG, "BannerAd onAdClick............");
    }

    @Override
    public void onAdClosed() {
        Log.e(TAG, "BannerAd onAdClosed............");
    }
}
