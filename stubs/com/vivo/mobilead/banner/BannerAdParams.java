// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): what the ad is built with.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    final String mPosId;
    int mRefreshIntervalSeconds;

    BannerAdParams(String posId) {
        mPosId = posId;
    }

    public static class Builder {
        private final BannerAdParams mParams;

        public Builder(String posId) {
            mParams = new BannerAdParams(posId);
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            mParams.mRefreshIntervalSeconds = seconds;
            return this;
        }

        public BannerAdParams build() {
            return mParams;
        }
    }
}
