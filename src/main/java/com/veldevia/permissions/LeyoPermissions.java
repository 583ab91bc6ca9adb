/*
 * with() makes a new fragment bound to the activity, and permission() sets the names. request()
 * either answers at once when all are held, or adds this fragment, whose onAttach asks the system.
 * The answer arrives in onRequestPermissionsResult, is split into granted and denied lists for the
 * OnPermission callback, and then the fragment removes itself. permission() must come before
 * request(), because looping over a null array throws.
 */
package com.veldevia.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission request. Asked permissions go through a headless fragment added to the
 * activity, which receives the system's answer, so the activity needs no code of its own.
 */
public class LeyoPermissions extends Fragment {
    private Activity mActivity;
    private String[] mPermissions;
    private OnPermission mCallback;

    public static LeyoPermissions with(Activity activity) {
        LeyoPermissions permissions = new LeyoPermissions();
        permissions.mActivity = activity;
        return permissions;
    }

    public LeyoPermissions permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request(OnPermission callback) {
        mCallback = callback;
        // With an empty list this check passes, so hasPermission gets an empty list and true.
        if (isHasPermission(mActivity, mPermissions)) {
            callback.hasPermission(Arrays.asList(mPermissions), true);
        } else {
            // commitAllowingStateLoss lets the add go through, rather than throw, even after the
            // activity has saved its state; onAttach then makes the request.
            mActivity.getFragmentManager().beginTransaction().add(this, null).commitAllowingStateLoss();
        }
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            // Context.checkSelfPermission needs API 23. The first permission not held ends the
            // loop with false.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment the system re-creates has no request to answer.
        if (mCallback == null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            // Request code 1 is not checked when the answer comes back.
            requestPermissions(mPermissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the system cancels the request, both arrays are empty, so neither callback runs but
        // the fragment is still removed. Example: phone granted and storage denied with no
        // rationale offered gives hasPermission([phone], false), then noPermission([storage],
        // true).
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // A denied permission for which the system no longer offers a rationale is one it
                // will not ask for again. One such denial makes never true for the whole denied
                // list.
                never |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            mCallback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            mCallback.noPermission(denied, never);
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
