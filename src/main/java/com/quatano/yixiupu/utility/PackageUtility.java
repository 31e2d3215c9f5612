package com.quatano.yixiupu.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtility {

    /**
     * Version code of the installed package, or 0 when it is not installed.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        // An installed package whose version code is 0 cannot be told apart from one that is
        // missing.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
