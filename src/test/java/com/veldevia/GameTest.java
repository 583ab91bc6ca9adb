/*
 * Base for the app's Robolectric tests. startGame sets the stored consent and granted permissions,
 * launches OutActivity, drains the main looper and keeps the controller in game for later pause
 * and resume. Helpers answer a pending permission request, pull started intents off the
 * application's queue, find the floating ball and search the log. After each test, resetStatics
 * puts back FloatUtil's dialog flags, stops the banner timer and clears VivoAdSdk.isInit, so the
 * next test starts from a first launch.
 */
package com.veldevia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldevia.PJ.OutActivity;
import com.veldevia.floatutil.FloatUtil;
import com.veldevia.sdk.BannerTimerUtil;
import com.veldevia.sdk.VivoAdSdk;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Starts the game as a phone would, through the manifest's application and launcher activity.
 * The app keeps its state in statics, which outlive a test: they are put back after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Order matters: answer() pairs its two results with these names by index.
     */
    protected static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected ActivityController<OutActivity> game;

    /** Launches the game, with the consent of an earlier launch and the permissions as given. */
    protected OutActivity startGame(boolean consented, boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (consented) {
            // A stored 1 under "show" is what a launch reads as earlier consent. commit() writes
            // it synchronously, so it is in place before the activity is built.
            app.getSharedPreferences("show", 0).edit().putInt("show", 1).commit();
        }
        if (granted) {
            // Granting on the shadow application makes checkSelfPermission report these as held,
            // so launch makes no request.
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        // setup() runs create, start, postCreate and resume, then makes the window visible.
        game = Robolectric.buildActivity(OutActivity.class).setup();
        // Runs the tasks the launch posted to the main looper, which Robolectric does not run by
        // itself.
        idle();
        return game.get();
    }

    @After
    public void resetStatics() {
        ReflectionHelpers.setStaticField(FloatUtil.class, "mUserAgreementDialog", null);
        ReflectionHelpers.setStaticField(FloatUtil.class, "isShowDialog", false);
        ReflectionHelpers.setStaticField(FloatUtil.class, "isShow", false);
        // The timer is a singleton and would otherwise keep posting banners into the next test.
        BannerTimerUtil.getInstance().stopTimer();
        VivoAdSdk.isInit = false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Advances the main looper's clock, running the delayed posts that fall due within that
        // time, for example 5000 for a splash ad's dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The system's answer to the pending permission request, as it reaches the activity. */
    protected static void answer(Activity activity, int phoneState, int storage) {
        int[] results = {phoneState, storage};
        for (int i = 0; i < PERMISSIONS.length; i++) {
            // Denied entries stay not granted, so later checkSelfPermission calls agree with this
            // answer.
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[i]);
            }
        }
        // Activity.requestPermissions starts an intent with this action and no component, so it
        // can only be matched by action.
        Intent request = nextStarted(PackageManager.ACTION_REQUEST_PERMISSIONS);
        // receiveResult matches the intent to the request code it was started with. The activity
        // then dispatches the names and results to the fragment that asked.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    /** The next activity started of that class, passing over others. */
    protected static Intent nextStarted(Class<? extends Activity> activityClass) {
        return nextStarted(activityClass.getName());
    }

    /** The next activity started for that class name or action, passing over others. */
    protected static Intent nextStarted(String classOrAction) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Each intent read is removed from the queue, so non-matching ones skipped here are gone
        // for later calls; the result is null once the queue is empty.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (classOrAction.equals(intent.getAction())
                    || intent.getComponent() != null && classOrAction.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The floating ball, or null when it is not over the activity's content. */
    protected static ImageView ball(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Only direct children are searched, and the first ImageView wins.
            if (content.getChildAt(i) instanceof ImageView) {
                return (ImageView) content.getChildAt(i);
            }
        }
        return null;
    }

    protected static boolean logged(String tag, String text) {
        // Substring match over every message logged under that tag so far.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }
}
