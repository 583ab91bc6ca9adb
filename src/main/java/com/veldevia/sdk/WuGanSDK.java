/*
 * Starts the login on the VivoSdk singleton; no permission check is made here, so that check lies
 * with the caller.
 */
package com.veldevia.sdk;

import android.app.Activity;

/**
 * 无感登录: the account SDK's silent login, started once both permissions are granted.
 */
public class WuGanSDK {
    public static void initWuGanSDK(Activity activity) {
        VivoSdk.getInstance().login();
    }
}
