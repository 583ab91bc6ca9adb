/*
 * Application subclass whose startup only runs the platform default.
 */
package com.veldevia.gamex;

import android.app.Application;

public class UnityPlayerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
