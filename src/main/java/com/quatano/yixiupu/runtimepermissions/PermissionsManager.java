/*
 * Asks at run time for every permission the app's manifest declares and routes the answers to
 * PermissionsResultAction objects. Granted permissions are reported to the action at once. If any
 * are missing, the action waits in a pending list until notifyPermissionsChange delivers results,
 * and it leaves the list once it reports done.
 */
package com.quatano.yixiupu.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the manifest declares. Those already granted are answered at once;
 * the rest are requested from the user, and the activity passes the answer on through
 * notifyPermissionsChange from its onRequestPermissionsResult.
 */
public class PermissionsManager {

    private static PermissionsManager mInstance;

    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    public static PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity,
                                                                      PermissionsResultAction action) {
        String[] permissions = getManifestPermissions(activity);
        action.registerPermissions(permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                // When the last granted permission empties the action's set, onGranted has already
                // run and the method stops.
                if (action.onResult(permission, Permissions.GRANTED)) {
                    return;
                }
            } else {
                missing.add(permission);
            }
        }
        // Reached only when the manifest declares no permissions, since a fully granted list
        // returns inside the loop.
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        mPendingActions.add(action);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Stops at the shorter array; empty arrays leave every action pending.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            Permissions result = results[i] == PackageManager.PERMISSION_GRANTED
                    ? Permissions.GRANTED : Permissions.DENIED;
            // Goes backwards so removing an action does not skip the next one. Any denial makes
            // every pending action call onDenied and drop out, whichever permissions it asked for.
            for (int j = mPendingActions.size() - 1; j >= 0; j--) {
                if (mPendingActions.get(j).onResult(permissions[i], result)) {
                    mPendingActions.remove(j);
                }
            }
        }
    }

    private String[] getManifestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // Null when the manifest requests nothing; an empty array is returned then.
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package: always found
        }
        return new String[0];
    }
}
