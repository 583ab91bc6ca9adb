// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): what the splash ad is built with.
package com.vivo.mobilead.splash;

public class SplashAdParams {
    final String mPosId;
    int mSplashOrientation;
    int mFetchTimeout;
    String mAppTitle;
    String mAppDesc;

    SplashAdParams(String posId) {
        mPosId = posId;
    }

    public static class Builder {
        private final SplashAdParams mParams;

        public Builder(String posId) {
            mParams = new SplashAdParams(posId);
        }

        public Builder setSplashOrientation(int orientation) {
            mParams.mSplashOrientation = orientation;
            return this;
        }

        public Builder setFetchTimeout(int timeoutMillis) {
            mParams.mFetchTimeout = timeoutMillis;
            return this;
        }

        public Builder setAppTitle(String title) {
            mParams.mAppTitle = title;
            return this;
        }

        public Builder setAppDesc(String desc) {
            mParams.mAppDesc = desc;
            return this;
        }

        public SplashAdParams build() {
            return mParams;
        }
    }
}
