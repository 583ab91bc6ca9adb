// Stand-in for vivo's account SDK (not served by any registry; sign-in is not rebuilt here): it signs
// in a local guest, has no real-name service, and asks to quit with a plain dialog. Answers are
// posted on the main looper, as the real SDK calls back later.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static String sAppId;
    private static VivoAccountCallback sAccountCallback;

    public static void initSdk(Context context, String appId, boolean isDebug) {
        sAppId = appId;
        Log.i(TAG, "initSdk appId=" + appId);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    public static void login(Activity activity) {
        final String openId = "guest-" + sAppId;
        final String authToken = UUID.randomUUID().toString();
        HANDLER.post(() -> sAccountCallback.onVivoAccountLogin("guest", openId, authToken));
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        HANDLER.post(callback::onGetRealNameInfoFailed);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (DialogInterface dialog, int which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (DialogInterface dialog, int which) -> callback.onExitCancel())
                .setCancelable(false)
                .show();
    }
}
