/*
 * Builds the ball once, in the constructor, as an ImageView with a square FrameLayout size and the
 * config's gravity. show() adds it to the activity's android.R.id.content container and hide()
 * removes it. A click goes to whichever listener is set at that moment.
 */
package com.veldevia.floatutil.ball;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Puts the floating ball over the activity's content at the place its FloatBallCfg names.
 */
public class FloatBallManager {
    private final Activity mActivity;
    private final ImageView mBall;
    private OnFloatBallClickListener mListener;

    public FloatBallManager(Activity activity, FloatBallCfg cfg) {
        mActivity = activity;
        mBall = new ImageView(activity);
        mBall.setImageDrawable(cfg.mIcon);
        // Square ball of cfg.mSize pixels, placed by the config's gravity bits.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cfg.mSize, cfg.mSize, cfg.mGravity.mValue);
        if (cfg.mHideHalfLater) {
            // Half of the ball past its edge.
            if ((cfg.mGravity.mValue & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                // A negative margin pushes half the ball past the edge. For size 100 the margin is
                // -50, and for size 101, -101 / 2 truncates to -50. Any gravity whose horizontal
                // bits are not LEFT is treated as the right edge.
                params.leftMargin = -cfg.mSize / 2;
            } else {
                params.rightMargin = -cfg.mSize / 2;
            }
        }
        mBall.setLayoutParams(params);
        mBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, a click does nothing.
                if (mListener != null) {
                    mListener.onFloatBallClick();
                }
            }
        });
    }

    public void show() {
        // Adding a view that already has a parent throws, so this check makes a second show()
        // without hide() leave the ball as it is.
        if (mBall.getParent() == null) {
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mBall);
        }
    }

    public void hide() {
        // Removes the ball from whatever parent holds it; a hide() before show() does nothing.
        ViewGroup parent = (ViewGroup) mBall.getParent();
        if (parent != null) {
            parent.removeView(mBall);
        }
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        mListener = listener;
    }

    /**
     * The number of menu items; this ball has no menu.
     */
    public int getMenuItemSize() {
        return 0;
    }

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }
}
