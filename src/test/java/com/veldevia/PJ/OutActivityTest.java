/*
 * Drives OutActivity through its launch flows. These are the consent dialog on first launch
 * (accept, refuse, back), skipping it once consent is stored, opening the privacy page from its
 * text, the no-ad toast called for by Unity, and the quit dialog on back. Dialog views are found
 * by resource name through ResourceUtil, and stored consent is read back from the "show"
 * preferences.
 */
package com.veldevia.PJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.veldevia.GameTest;
import com.veldevia.floatutil.ResourceUtil;
import com.veldevia.floatutil.WebViewActivity;
import com.veldevia.sdk.VivoAdSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OutActivityTest extends GameTest {

    /**
     * Resolves the view id by name at run time, clicks it, and drains the looper so work the click
     * posted has run before the test asserts.
     */
    private static void click(Dialog dialog, String id) {
        dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id)).performClick();
        idle();
    }

    private static SharedPreferences consent() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("show", 0);
    }

    @Test
    public void appStartHandsTheAppIdWithoutItsPrefixToTheAccountSdk() {
        // No startGame is needed, because the manifest's application is created before the test
        // and has already logged this.
        assertTrue(logged("VivoUnionSDK", "initSdk appId=105512345"));
    }

    @Test
    public void firstLaunchAsksConsentAndAcceptStartsTheSdks() {
        OutActivity activity = startGame(false, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(VivoAdSdk.isInit);

        // Dispatches both halves of a back press, so a dialog that acts on key up is also covered.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("back is swallowed", dialog.isShowing());

        // Accepting stores consent as 1, starts the ads and shows the ball in one step.
        click(dialog, "btn_accept");
        assertFalse(dialog.isShowing());
        assertEquals(1, consent().getInt("show", 0));
        assertTrue(VivoAdSdk.isInit);
        assertNotNull(ball(activity));
    }

    @Test
    public void refusingFinishesAndStoresNothing() {
        OutActivity activity = startGame(false, true);
        click(ShadowDialog.getLatestDialog(), "btn_refused");
        // Refusing finishes the activity and writes no key at all, not even a 0.
        assertTrue(activity.isFinishing());
        assertFalse(consent().contains("show"));
        assertFalse(VivoAdSdk.isInit);
    }

    @Test
    public void aLaterLaunchWithConsentSkipsTheDialog() {
        OutActivity activity = startGame(true, true);
        // Null because no dialog was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(VivoAdSdk.isInit);
        assertNotNull(ball(activity));
    }

    @Test
    public void policyTextOpensThePrivacyPageAndTheDialogComesBack() {
        // Permissions are left ungranted here; only the dialog matters.
        startGame(false, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, "tv_content");
        // The dialog is dismissed before the privacy page starts.
        assertFalse(dialog.isShowing());

        Intent intent = nextStarted(WebViewActivity.class);
        // Built from the started intent, so the page gets the extras the game sent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(ResourceUtil.getId(page, "webview"));
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());

        // Pausing and resuming the game, as when returning from the page, shows the same dialog
        // again.
        game.pause().resume();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void unityGetsTheNoAdToastFromBothActivities() {
        startGame(true, false);
        OutActivity.showToast();
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());

        // Clearing toasts between the two calls makes sure the second assertion sees
        // OutAdActivity's toast.
        ShadowToast.reset();
        Robolectric.buildActivity(OutAdActivity.class).setup();
        OutAdActivity.showToast();
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToQuitAndConfirmFinishesWithoutTheBall() {
        OutActivity activity = startGame(true, false);
        // onKeyDown is called directly, with no dispatch through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels: the game goes on and the ball stays.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertNotNull(ball(activity));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The positive button finishes the activity, and the ball is gone from the content view.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(ball(activity));
    }
}
