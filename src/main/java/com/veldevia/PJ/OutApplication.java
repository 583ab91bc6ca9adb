/*
 * Initialises VivoSdk with the application after the base application has finished its own
 * onCreate.
 */
package com.veldevia.PJ;

import com.veldevia.gamex.UnityPlayerApplication;
import com.veldevia.sdk.VivoSdk;

public class OutApplication extends UnityPlayerApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        VivoSdk.getInstance().init(OutApplication.this);
    }
}
