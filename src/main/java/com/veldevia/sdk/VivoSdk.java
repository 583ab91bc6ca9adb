/*
 * Connects the game to VivoUnionSDK for login, real-name and exit flows and starts the ad setup.
 * init(Application) reads the app id from meta-data and initialises the SDK; onCreate(Activity)
 * stores the activity, requests phone-state and storage permissions and registers the account
 * callback. When both permissions are held, WuGanSDK and VivoAdSdk are initialised. A successful
 * login reports fixed role data and then queries real-name status; showSplash overlays a layout
 * removed after a delay, and onExit shows the exit dialog and finishes the activity on confirm.
 */
package com.veldevia.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.veldevia.floatutil.FloatUtil;
import com.veldevia.permissions.LeyoPermissions;
import com.veldevia.permissions.OnPermission;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;

public class VivoSdk {
    private static VivoSdk instance;
    private static Activity mActivity;
    /**
     * Fixed role values sent with every login report; only the user name comes from the login
     * callback.
     */
    private String userId = "out6";
    private String userLevel = "1";
    private String serverId = "10";
    private String serverName = "xxgame";

    /**
     * Registered in onCreate, so login results arrive here only after onCreate has run.
     */
    VivoAccountCallback mVivoAccountCallback = new VivoAccountCallback(){
        @Override
        public void onVivoAccountLogin(String userName, String openId, String authToken) {
            Log.e("qd", "mVivoAccountCallback userName= " + userName);
            // Role info is reported before the real-name query starts.
            VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(userId,userLevel,userName,serverId,serverName));
            getRealNameInfo();
            //登录成功
        }

        @Override
        public void onVivoAccountLogout(int logoutCode) {
            Log.e("qd", "mVivoAccountCallback logoutCode= " + logoutCode);

        }

        @Override
        public void onVivoAccountLoginCancel() {
            Log.e("qd", "mVivoAccountCallback onVivoAccountLoginCancel" );
        }
    };

    public static VivoSdk getInstance() {
        if (instance == null) {
            synchronized (VivoSdk.class) {
                instance = new VivoSdk();
            }
        }
        return instance;
    }


    /**
     * Stores the activity that login, showSplash, getRealNameInfo and onExit all use, so it must
     * run before any of them.
     */
    public void onCreate(Activity activity) {
        mActivity = activity;

        //申请权限
        requestPermissions();

        //注册登录回调
        VivoUnionSDK.registerAccountCallback(mActivity, mVivoAccountCallback);
    }

    public void init(Application application) {
        String appId = "";
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData.getString("vivo_appid");

            // Drops the first 6 characters, e.g. a 10-character value keeps its last 4; a value
            // shorter than 6 is passed on whole.
            appId = appId.length() >= 6 ? appId.substring(6, appId.length()) : appId; //去掉前6位前缀后的appid
            System.out.println("vivo_appid..............." + appId);

            VivoUnionSDK.initSdk(application, appId, false); //第一参数：上下文  第二参数：Vivo平台申请的APPID  第三参数：是否打印log，true为打印，false为不打印

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * hasPermission can report a partial grant, so both permissions are checked again and ad setup
     * runs only when both are held; a denial does nothing.
     */
    private void requestPermissions() {
        LeyoPermissions.with(mActivity)
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (LeyoPermissions.isHasPermission(mActivity, Manifest.permission.READ_PHONE_STATE) && LeyoPermissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            WuGanSDK.initWuGanSDK(mActivity);
                            VivoAdSdk.getInstance().init(mActivity);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                    }
                });
    }

    public static void showSplash() {

        //创建FrameLayout.LayoutParams布局参数，wrap_content为与内容长宽适应
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 0;
        params.gravity = Gravity.CENTER;

        LayoutInflater inflater = mActivity.getLayoutInflater();
        // The layout is resolved by name at runtime and added over the current content with
        // centred, wrap-content params.
        int res = mActivity.getResources().getIdentifier("splash","layout",mActivity.getPackageName());
        View splash_layout = inflater.inflate(res, null);
        mActivity.addContentView(splash_layout,params);

        // The removal looks up a view by the id name splash rather than using the inflated root,
        // and skips removal if no such view is found.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int res2 = mActivity.getResources().getIdentifier("splash", "id", mActivity.getPackageName());
                LinearLayout splash_view = mActivity.findViewById(res2);

                if(splash_view != null) {
                    ViewGroup parent = (ViewGroup) splash_view.getParent();
                    parent.removeView(splash_view);
                }
            }
        }, 8 * 1000); //显示8秒后移除
    }


    /**
     * Package-private; the result arrives through mVivoAccountCallback rather than a return value.
     */
    void login() {
        VivoUnionSDK.login(mActivity);
    }



    /**
     * Both outcomes of the real-name query are only logged; nothing here acts on age or status.
     */
    private void getRealNameInfo(){
        VivoUnionSDK.getRealNameInfo(mActivity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                Log.e("qd", "onGetRealNameInfoSucc isRealName.........." + isRealName);
                Log.e("qd", "onGetRealNameInfoSucc age.........." + age);
                //实名状态成功回调
            }

            @Override
            public void onGetRealNameInfoFailed() {
                Log.e("qd", "onGetRealNameInfoFailed..........");
                //实名状态获取失败回调
            }
        });
    }


    /**
     * Shows the SDK exit dialog on the UI thread; confirming hides the float window and finishes
     * the stored activity, while cancelling leaves the game running.
     */
    public void onExit() {

        //执行在主线程里面
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //调用接入方退出接口
                VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
                    @Override
                    public void onExitCancel() {
                    }
                    @Override
                    public void onExitConfirm() {
                        FloatUtil.hideFloatWindow(mActivity);
                        mActivity.finish();
                    }
                });
            }
        });
    }

}
