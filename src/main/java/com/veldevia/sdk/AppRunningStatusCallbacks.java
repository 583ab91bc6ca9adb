/*
 * Lifecycle callbacks that act only for the activity held in VivoAdSdk.mActivity, compared by
 * identity. A pause of that activity stops the BannerTimerUtil singleton and sets a flag; the next
 * resume clears the flag and restarts the timer with the VivoAdSdk singleton. All other lifecycle
 * events are ignored.
 */
package com.veldevia.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the banner timer to the foreground: pausing the game's activity stops it, resuming it
 * after such a pause starts it again.
 */
public class AppRunningStatusCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts false, so the first resume after launch does not start a second timer; only a resume
     * that follows a seen pause restarts it.
     */
    private boolean isPaused = false;

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == VivoAdSdk.mActivity) {
            BannerTimerUtil.getInstance().stopTimer();
            isPaused = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == VivoAdSdk.mActivity && isPaused) {
            isPaused = false;
            BannerTimerUtil.getInstance().startTimer(activity, VivoAdSdk.getInstance());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
