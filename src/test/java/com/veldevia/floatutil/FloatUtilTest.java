/*
 * Checks where the game's floating ball sits and what a tap on it opens, and how
 * ResourceUtil.getAssets reads a JSON asset.
 */
package com.veldevia.floatutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldevia.GameTest;
import com.veldevia.PJ.OutActivity;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FloatUtilTest extends GameTest {

    @Test
    public void ballSitsAtTheFloatLocationAndOpensThePrivacyPage() {
        OutActivity activity = startGame(true, false);
        ImageView ball = ball(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ball.getLayoutParams();
        // Left side, vertically centred: the LEFT_CENTER gravity.
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, params.gravity);
        // 50 dp in pixels; Math.round gives the same as DensityUtil's +0.5 cast for positive
        // values.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), params.width);
        // A zero left margin means the ball is not half hidden past its edge.
        assertEquals(0, params.leftMargin);

        ball.performClick();
        idle();
        assertNotNull(nextStarted(WebViewActivity.class));
    }

    @Test
    public void assetIsReadAsJsonAfterItsFirstTenCharacters() throws JSONException {
        Context context = RuntimeEnvironment.getApplication();
        // config.json gives "leftC" for "ball". A missing asset and an HTML file that is not JSON
        // both give null rather than throwing.
        assertEquals("leftC", ResourceUtil.getAssets(context, "config.json").getString("ball"));
        assertNull(ResourceUtil.getAssets(context, "missing.json"));
        assertNull(ResourceUtil.getAssets(context, "privacy_policy.html"));
    }
}
