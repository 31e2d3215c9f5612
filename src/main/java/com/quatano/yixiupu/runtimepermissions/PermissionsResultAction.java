package com.quatano.yixiupu.runtimepermissions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Answer to a PermissionsManager request: onGranted once every asked permission is granted,
 * onDenied(permission) at the first refusal.
 */
public abstract class PermissionsResultAction {

    /**
     * Holds the permissions still waiting to be granted.
     */
    private final Set<String> mPermissions = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(mPermissions, permissions);
    }

    /**
     * Returns true when this action has given its answer and is done.
     */
    synchronized boolean onResult(String permission, Permissions result) {
        // A single denial ends the action. The manager then drops it, so no further results reach
        // it.
        if (result == Permissions.DENIED) {
            onDenied(permission);
            return true;
        }
        mPermissions.remove(permission);
        // onGranted runs only once, when the last outstanding permission is removed.
        if (mPermissions.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
