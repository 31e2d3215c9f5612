/*
 * Builds dialogs that show a caller's view in a window with a transparent background, with
 * optional gravity and window animations. getInstance hands out one lazily created shared builder.
 * Each build method shows the dialog before putting the view into its window and setting whether
 * outside touches cancel it, so the returned dialog is already visible.
 */
package com.quatano.yixiupu.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogBulid {

    private static DialogBulid instance;

    private DialogBulid() {
    }

    public static DialogBulid getInstance() {
        if (instance == null) {
            instance = new DialogBulid();
        }
        return instance;
    }

    public Dialog buildDialog(Context context, View view, boolean cancelable) {
        // Passing -1 for both means neither gravity nor animations is applied.
        return buildDialog(context, view, -1, -1, cancelable);
    }

    public Dialog buildDialog(Context context, View view, int gravity, int animations, boolean cancelable) {
        Dialog dialog = new AlertDialog.Builder(context).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置位置
        if(gravity >= 0) {
            window.setGravity(gravity);
        }
        //设置动画
        if(animations > 0) {
            window.setWindowAnimations(animations);
        }

        // Shown first, so the setContentView call below replaces the alert's own layout with the
        // caller's view.
        dialog.show();

        WindowManager.LayoutParams params = window.getAttributes();
        // Makes the window span the full width and take the height of its content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);

        window.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelable);

        return dialog;
    }

    public ProgressDialog buildProgressDialog(Context context, View view, boolean cancelable) {
        return buildProgressDialog(context, view, -1, -1, cancelable);
    }

    public ProgressDialog buildProgressDialog(Context context, View view, int gravity, int animations, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置位置
        if(gravity >= 0) {
            window.setGravity(gravity);
        }
        //设置动画
        if(animations > 0) {
            window.setWindowAnimations(animations);
        }

        dialog.show();

        // Unlike buildDialog, no width is set here, so the window keeps its default width.
        window.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelable);

        return dialog;
    }
}
