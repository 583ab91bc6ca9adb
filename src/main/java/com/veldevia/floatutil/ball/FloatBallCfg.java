/*
 * Holds the ball's pixel size, icon, screen side and half-hide choice. FloatBallManager reads
 * these package-private fields only in its constructor, so calling setHideHalfLater after the
 * manager is built does not move that ball.
 */
package com.veldevia.floatutil.ball;

import android.graphics.drawable.Drawable;

/**
 * Size, icon and place of the floating ball.
 */
public class FloatBallCfg {
    /**
     * Used as both the width and the height of the ball in pixels, and half of it becomes the
     * negative margin when the ball is half hidden.
     */
    final int mSize;
    final Drawable mIcon;
    final Gravity mGravity;
    /**
     * True: the ball sits half past its edge.
     */
    boolean mHideHalfLater = true;

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
        mSize = size;
        mIcon = icon;
        mGravity = gravity;
    }

    public void setHideHalfLater(boolean hideHalfLater) {
        mHideHalfLater = hideHalfLater;
    }

    /**
     * Each constant packs a horizontal side and a vertical place into one android.view.Gravity
     * value. For example, LEFT_CENTER is LEFT | CENTER_VERTICAL; the manager uses that value as
     * the FrameLayout gravity and masks it to tell left from right.
     */
    public enum Gravity {
        LEFT_TOP(android.view.Gravity.LEFT | android.view.Gravity.TOP),
        LEFT_BOTTOM(android.view.Gravity.LEFT | android.view.Gravity.BOTTOM),
        LEFT_CENTER(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL),
        RIGHT_TOP(android.view.Gravity.RIGHT | android.view.Gravity.TOP),
        RIGHT_BOTTOM(android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM),
        RIGHT_CENTER(android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL);

        final int mValue;

        Gravity(int value) {
            mValue = value;
        }
    }
}
