/*
 * Exercises the ad flows: the splash ad and its dismissal, the banner timer and its pause, the
 * interstitial that waits for the ads to start, and the rewarded video's report to Unity. Each
 * test starts the game through GameTest. The banner test shortens the singleton timer's delays,
 * which restoreBannerTimes puts back.
 */
package com.veldevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldevia.GameTest;
import com.veldevia.PJ.OutActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class VivoAdSdkTest extends GameTest {

    private ActivityController<SplashActivity> startSplash() {
        startGame(true, true);
        // With consent and permissions granted, the game starts SplashActivity; it is built from
        // that exact intent so it gets the game's extras.
        return Robolectric.buildActivity(SplashActivity.class, nextStarted(SplashActivity.class)).setup();
    }

    @Test
    public void splashAdShowsTheAppLabelAndFinishesWhenDismissed() {
        SplashActivity splash = startSplash().get();
        // The ad view is the content view's first child, and its text begins with the app label.
        TextView ad = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(ad.getText().toString().startsWith("Veldevia"));
        assertFalse(splash.isFinishing());
        // After 5 seconds of looper time the ad is dismissed and the splash finishes.
        idleFor(5000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdDismissedInTheBackgroundFinishesOnReturn() {
        ActivityController<SplashActivity> splash = startSplash();
        // A dismissal while paused does not finish the activity; finishing waits for resume.
        splash.pause();
        idleFor(5000);
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashWithoutAnAdIdFinishesOnNoAd() {
        // Removing the splash ad id from the app's meta-data before launch leaves the splash with
        // no ad, which finishes it at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.remove("vivo_ad_splashId");
        assertTrue(startSplash().get().isFinishing());
    }

    @After
    public void restoreBannerTimes() {
        // Put back after each test because the timer is a singleton: first run due 15000 ms after
        // start, then every 10000 ms.
        BannerTimerUtil.getInstance().delayTime = 15000;
        BannerTimerUtil.getInstance().periodTime = 10000;
    }

    private static View bannerAd(Activity activity) {
        ViewGroup container = activity.findViewById(
                activity.getResources().getIdentifier("bennerAd", "id", activity.getPackageName()));
        // Null when the layout has no such container or it holds no ad yet.
        return container == null ? null : container.getChildAt(0);
    }

    /** Waits for the timer to put a banner other than the given one. */
    private static View nextBanner(Activity activity, View previous) throws InterruptedException {
        // Polls up to 100 times with 20 ms sleeps, about 2 s of real time. The timer is waited for
        // in wall time, and each idle() runs what it has posted to the main looper.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            idle();
            View ad = bannerAd(activity);
            if (ad != null && ad != previous) {
                return ad;
            }
        }
        throw new AssertionError("no new banner");
    }

    @Test
    public void bannersComeOnTheTimerAndStopWhileTheGameIsPaused() throws InterruptedException {
        BannerTimerUtil.getInstance().delayTime = 50;
        // A 50 ms delay and period keep the wait short.
        BannerTimerUtil.getInstance().periodTime = 50;
        OutActivity activity = startGame(true, true);
        View first = nextBanner(activity, null);
        View second = nextBanner(activity, first);
        // Each refresh replaces the banner: the old view is detached and the new one attached.
        assertFalse(first.isAttachedToWindow());
        assertTrue(second.isAttachedToWindow());

        game.pause();
        // Two 200 ms waits with the game paused leave the same banner, or none, in place, because
        // the pause stopped the timer.
        Thread.sleep(200);
        idle();
        View paused = bannerAd(activity);
        Thread.sleep(200);
        idle();
        assertSame(paused, bannerAd(activity));

        game.resume();
        // A resume after a pause restarts the timer, so a new banner follows.
        nextBanner(activity, paused);
    }

    @Test
    public void interstitialShowsOnlyOnceTheAdsStarted() {
        OutActivity activity = startGame(true, false);
        // Permissions are not granted, so the ads have not started and no dialog shows.
        activity.showInterstitialAd("");
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Granting both starts the ads, and the same call now shows the interstitial.
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        activity.showInterstitialAd("");
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardedVideoTellsUnityOnceItCompletes() {
        startGame(true, true);
        OutActivity.showVideoAd("VIDEO1");
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Unity hears nothing while the video plays; completion is reported after 3 s of looper
        // time.
        assertFalse(logged("Unity", "onVideoComplete"));
        idleFor(3000);
        assertTrue(logged("Unity", "Menu.onVideoComplete(finished)"));
    }

    @Test
    public void aVideoRequestedAgainWhileItLoadsPlaysOnce() {
        startGame(true, true);
        OutActivity.showVideoAd("VIDEO1");
        // The second request comes while the first is loading and is dropped, giving one Unity
        // message. Once the first ends, a new request plays again, giving two.
        OutActivity.showVideoAd("VIDEO1");
        idle();
        idleFor(3000);
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
        OutActivity.showVideoAd("VIDEO1");
        idle();
        idleFor(3000);
        assertEquals(2, ShadowLog.getLogsForTag("Unity").size());
    }
}
