/*
 * Checks what the account SDK does after launch. Login and ads start only when both permissions
 * are granted, login reports a fixed role and asks for the real-name state, and the splash overlay
 * is removed after eight seconds.
 */
package com.veldevia.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import com.veldevia.GameTest;
import com.veldevia.PJ.OutActivity;

import org.junit.Test;

public class VivoSdkTest extends GameTest {

    @Test
    public void grantedPermissionsStartTheLoginAndTheAds() {
        OutActivity activity = startGame(true, false);
        assertFalse(VivoAdSdk.isInit);
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertTrue(VivoAdSdk.isInit);
        assertTrue(logged("VivoUnionSDK", "reportRoleInfo"));
    }

    @Test
    public void aDeniedPermissionStartsNeitherLoginNorAds() {
        OutActivity activity = startGame(true, false);
        // With storage denied, neither login nor ads start, and no splash is launched.
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertFalse(VivoAdSdk.isInit);
        assertNull(nextStarted(SplashActivity.class));
        assertFalse(logged("VivoUnionSDK", "reportRoleInfo"));
    }

    @Test
    public void loginReportsTheRoleAndAsksTheRealNameState() {
        startGame(true, true);
        // The role values the game reports are fixed.
        assertTrue(logged("VivoUnionSDK",
                "reportRoleInfo roleId=out6, roleLevel=1, roleName=guest, serviceAreaId=10, serviceAreaName=xxgame"));
        assertTrue(logged("qd", "onGetRealNameInfoFailed"));
        // Neither account token is written to the log.
        assertFalse(logged("qd", "openId") || logged("qd", "authToken"));
    }

    @Test
    public void splashOverlayIsRemovedAfterEightSeconds() {
        OutActivity activity = startGame(true, false);
        int splash = activity.getResources().getIdentifier("splash", "id", activity.getPackageName());
        VivoSdk.showSplash();
        assertNotNull(activity.findViewById(splash));
        // Present at 7.9 s of looper time and gone by 8.1 s.
        idleFor(7900);
        assertNotNull(activity.findViewById(splash));
        idleFor(200);
        assertNull(activity.findViewById(splash));
    }
}
