/*
 * Launches OutActivity with no stored consent and no granted permissions, as on a fresh install,
 * then drains the main looper. It prints the activity's class name and, when a dialog is showing,
 * every visible text in it. Unlike GameTest subclasses it resets no statics afterwards.
 */
package com.veldevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldevia.PJ.OutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: launches the launcher activity with the manifest's application, as a phone
 * would, and prints the log and the texts on screen. Run: mvn -B -q test -Dtest=StartApp -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        OutActivity activity = Robolectric.buildActivity(OutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== on screen: " + activity.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when the launch showed no dialog.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth first. Buttons are TextViews, so their labels print too, and
     * isShown() skips text whose view or any ancestor is hidden.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
