/*
 * Keeps the application context and a main-looper Handler for show.
 */
package com.quatano.yixiupu.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示工具：show 可在任意线程调用，提示总在主线程显示。
 */
public class ToastUtils {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ToastUtils(Context context) {
        // The application context keeps a long-lived ToastUtils from holding an Activity alive.
        mContext = context.getApplicationContext();
    }

    public void show(final String msg) {
        // On the main thread the toast shows at once; otherwise it is posted, since a Toast needs
        // a Looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
