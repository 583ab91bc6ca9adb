/*
 * Gates app startup on a one-time privacy consent dialog, then shows a floating ball that can open
 * the privacy web page. showPrivacyDialog stores the activity and listener in static fields. It
 * then either builds the dialog or, if the "show" preference already holds 1, calls accept
 * straight away. From there, work moves through mHandler messages: 0 reads the ball position from
 * manifest meta-data, 1 builds and shows the ball, and 2 opens WebViewActivity. Static flags carry
 * state between calls: isShow stops the ball from being built twice, and isShowDialog tells
 * onResume to bring the dialog back after onPause or the policy page hid it.
 */
package com.veldevia.floatutil;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldevia.floatutil.ball.FloatBallCfg;
import com.veldevia.floatutil.ball.FloatBallManager;
import com.veldevia.floatutil.utils.BackGroudSeletor;
import com.veldevia.floatutil.utils.DensityUtil;

public class FloatUtil {
    private static FloatBallCfg mBallCfg;
    private static FloatBallManager mFloatballManager;
    private static Activity mActivity;
    private static SharedPreferences data;
    private static SharedPreferences.Editor editor;
    private static AlertDialog mUserAgreementDialog;
    private static PrivacyListener mPrivacyListener;
    /**
     * Set when the dialog was hidden by onPause or by opening the policy page; onResume consumes
     * it once to bring the dialog back.
     */
    private static boolean isShowDialog;
    private static String mFloat_location;
    /**
     * True once the ball has been built and shown; showFloatBall and showFloatWindow skip
     * rebuilding while it is set, and hideFloatWindow clears it.
     */
    static boolean isShow = false;
    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * first loads FloatUtil. Each case uses the static mActivity, which showPrivacyDialog sets
     * before any message is sent.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    FloatUtil.showFloat(mActivity);
                    break;
                case 1:
                    FloatUtil.showFloatWindow(mActivity);

                    break;
                case 2:
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    mActivity.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    // 悬浮球
    public static void showFloat(Activity activity) {
        try {
            // Reads float_location from the application's manifest meta-data; showFloatBall
            // compares it against leftT, leftB, leftC, rightT, rightB and rightC to place the
            // ball.
            ApplicationInfo appi = mActivity.getPackageManager().getApplicationInfo(
                    mActivity.getPackageName(), PackageManager.GET_META_DATA);
            mFloat_location = appi.metaData.getString("float_location");
            System.out.println("mFloat_location..............." + mFloat_location);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Showing is handed to message 1, so it runs after the position above has been stored.
        mHandler.sendEmptyMessage(1);
    }

    // 显示悬浮窗
    private static void showFloatWindow(Activity activity) {
        showFloatBall(activity);
        // The first call builds the manager and shows it on the UI thread; later calls while
        // isShow is true do nothing but set the flag again.
        if (!isShow && mFloatballManager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFloatballManager.show();
                }
            });
        }
        isShow = true;
    }

    // 隐藏悬浮窗
    public static void hideFloatWindow(Activity activity) {
        if (mFloatballManager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFloatballManager.hide();
                }
            });
        }
        isShow = false;
    }

    // 悬浮球开启管理器
    private static void showFloatBall(Activity activity) {
        // Returns early so a ball that is already shown is not replaced by a new manager.
        if (isShow) return;
        // 悬浮球尺寸和图标
        int demoSize = DensityUtil.dip2px(activity, 50);
        Drawable demoIcon = BackGroudSeletor.getdrawble("privacy", activity);

        // For example, a float_location of "rightC" pins the ball to the middle of the right edge.
        if ("leftT".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(demoSize, demoIcon, FloatBallCfg.Gravity.LEFT_TOP);
        } else if ("leftB".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(demoSize, demoIcon, FloatBallCfg.Gravity.LEFT_BOTTOM);
        } else if ("leftC".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(demoSize, demoIcon, FloatBallCfg.Gravity.LEFT_CENTER);
        } else if ("rightT".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(demoSize, demoIcon, FloatBallCfg.Gravity.RIGHT_TOP);
        } else if ("rightB".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(demoSize, demoIcon, FloatBallCfg.Gravity.RIGHT_BOTTOM);
        } else if ("rightC".equals(mFloat_location)) {
            mBallCfg = new FloatBallCfg(demoSize, demoIcon, FloatBallCfg.Gravity.RIGHT_CENTER);
        }
        mBallCfg.setHideHalfLater(false);// 悬浮球靠边悬浮  true 半隐藏
        mFloatballManager = new FloatBallManager(activity, mBallCfg);
        // The click handler is attached only when the manager has no menu items, and it goes
        // through message 2 to open WebViewActivity.
        if (0 == mFloatballManager.getMenuItemSize()) {
            mFloatballManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {

                @Override
                public void onFloatBallClick() {
                    mHandler.sendEmptyMessage(2);
                }

            });
        }
    }


    /**
     * Sets the static activity, listener and preferences that the handler, the dialog and onResume
     * read later, so it must run before them; each call replaces the stored activity and listener.
     */
    public static void showPrivacyDialog(Activity activity, PrivacyListener mPrivacyListener) {
        mActivity = activity;
        FloatUtil.mPrivacyListener = mPrivacyListener;
        data = mActivity.getSharedPreferences("show", Context.MODE_PRIVATE);
        editor = data.edit();
        // 0, the default when the key is absent, means consent has not been given; the accept
        // button writes 1.
        int consent = data.getInt("show", 0);
        System.out.println("role................" + consent);
        if (consent == 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUserAgreement(activity);
                }
            });
        } else {
            // With consent already stored, acceptance is reported and the flow goes straight to
            // the ball through message 0, without showing the dialog.
            if (null != FloatUtil.mPrivacyListener) {
                FloatUtil.mPrivacyListener.accept();
            }
            mHandler.sendEmptyMessage(0);
        }
    }

    @SuppressLint("NewApi")
    private static void showUserAgreement(final Activity activity) {
        // The theme, layout and button ids are all looked up by name through ResourceUtil.
        mUserAgreementDialog = new AlertDialog.Builder(mActivity, ResourceUtil.getStyleId(mActivity, "dialog")).create();
        mUserAgreementDialog.show();
        // show() has already installed the dialog's own content, so the window's gravity, size and
        // content view are set after it to replace that content.
        mUserAgreementDialog.getWindow().setGravity(Gravity.CENTER);
        mUserAgreementDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        mUserAgreementDialog.getWindow().setContentView(ResourceUtil.getLayoutId(mActivity, "user_agreement"));
        mUserAgreementDialog.setCanceledOnTouchOutside(false);
        // Swallows the back key, so the dialog can only be closed with one of its buttons or by
        // tapping the text.
        mUserAgreementDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        Button btn_accept = mUserAgreementDialog.findViewById(ResourceUtil.getId(mActivity, "btn_accept"));
        btn_accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != mPrivacyListener) {
                    mPrivacyListener.accept();
                }

                // commit writes the flag synchronously, so later launches and onResume see
                // consent; message 0 then shows the ball.
                editor.putInt("show", 1).commit();
                mUserAgreementDialog.dismiss();
                mUserAgreementDialog = null;
                mHandler.sendEmptyMessage(0);
            }
        });
        Button btn_refused = mUserAgreementDialog.findViewById(ResourceUtil.getId(mActivity, "btn_refused"));
        btn_refused.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mPrivacyListener) {
                    mPrivacyListener.refused();
                }

                // A refusal is not stored, so the dialog appears again the next time
                // showPrivacyDialog runs.
                mUserAgreementDialog.dismiss();
                mUserAgreementDialog = null;
            }
        });
        TextView content = mUserAgreementDialog.findViewById(ResourceUtil.getId(mActivity, "tv_content"));
        content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the policy page, then dismisses the dialog but keeps its reference and
                // sets isShowDialog, so onResume shows the same instance when the user comes back.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        activity.startActivity(intent);
                        mUserAgreementDialog.dismiss();
                        isShowDialog = true;

                    }
                });
            }
        });
    }

    /**
     * Acts once per flagged hide: it clears isShowDialog, then shows the kept dialog again or, if
     * the dialog was dropped and consent is still missing, builds a new one.
     */
    public static void onResume(final Activity activity) {
        if (!isShowDialog)
            return;
        isShowDialog = false;
        if (mUserAgreementDialog != null) {
            Log.e("qd", "ZfDialog 不为空");
            mUserAgreementDialog.show();
        } else if (data.getInt("show", 0) == 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUserAgreement(activity);
                }
            });
        }
    }

    public static void onPause(Activity activity) {
        // Hides the dialog while paused and flags it for onResume. mUserAgreementDialog is kept so
        // the same instance reappears.
        if (mUserAgreementDialog != null) {
            mUserAgreementDialog.dismiss();
            isShowDialog = true;
        }
    }
}
