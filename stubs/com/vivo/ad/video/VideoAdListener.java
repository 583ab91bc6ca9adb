// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): the rewarded video's listener.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoError(String reason);

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onFrequency();

    void onRequestLimit();

    void onNetError(String reason);
}
