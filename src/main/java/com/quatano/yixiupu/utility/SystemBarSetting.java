package com.quatano.yixiupu.utility;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.StatusBarCompat;

public class SystemBarSetting {

    /**
     * Status bar of a screen: coloured with the title colour (or left transparent), with light
     * icons for the dark title colour (or dark icons on Android 6+).
     */
    public static void setStatusBar(Activity activity, boolean colored, boolean lightIcons) {
        StatusBarCompat.compat(activity, colored
                ? activity.getResources().getColor(R.color.colorBaseTitle) : Color.TRANSPARENT);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons and exists only from Android 6. Below
        // that, the icons stay light. The flag is ORed in to keep other flags and is never cleared
        // here, even when light icons are asked for.
        if (!lightIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
