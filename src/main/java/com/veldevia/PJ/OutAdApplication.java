/*
 * Application subclass that initialises the VivoSdk singleton at process start, after the Unity
 * base setup.
 */
package com.veldevia.PJ;

import com.veldevia.gamex.UnityPlayerApplication;
import com.veldevia.sdk.VivoSdk;

public class OutAdApplication extends UnityPlayerApplication {
  @Override
  public void onCreate() {
    super.onCreate();

    VivoSdk.getInstance().init(this);
  }


}
