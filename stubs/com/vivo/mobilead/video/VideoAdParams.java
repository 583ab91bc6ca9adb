// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): what the ad is built with.
package com.vivo.mobilead.video;

public class VideoAdParams {
    final String mPosId;

    VideoAdParams(String posId) {
        mPosId = posId;
    }

    public static class Builder {
        private final VideoAdParams mParams;

        public Builder(String posId) {
            mParams = new VideoAdParams(posId);
        }

        public VideoAdParams build() {
            return mParams;
        }
    }
}
