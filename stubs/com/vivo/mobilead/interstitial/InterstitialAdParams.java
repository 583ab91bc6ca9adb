// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): what the ad is built with.
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
    final String mPosId;

    InterstitialAdParams(String posId) {
        mPosId = posId;
    }

    public static class Builder {
        private final InterstitialAdParams mParams;

        public Builder(String posId) {
            mParams = new InterstitialAdParams(posId);
        }

        public InterstitialAdParams build() {
            return mParams;
        }
    }
}
