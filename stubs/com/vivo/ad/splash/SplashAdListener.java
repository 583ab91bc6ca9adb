// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): the splash ad's listener.
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();
}
