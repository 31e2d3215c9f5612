/*
 * Downloads an update package on a background thread while the service stays in the foreground,
 * and shows the percentage in one notification as bytes arrive. onStartCommand creates the
 * channel, posts the notification at 0% and starts a worker that writes to a fixed file name in
 * the app-specific Downloads directory. The outcome is posted to the main thread. On success it
 * launches the installer through a FileProvider content URI; otherwise it shows a failure Toast.
 * Either way the service then stops. mNotifyManager and mHandler are set on each start and are
 * used by both the worker and the progress updates.
 */
package com.quatano.yixiupu.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK (extra "apk_url") as a foreground service, showing the progress in its
 * notification, then hands the file to the package installer and stops.
 */
public class UpdateService extends Service {

    /**
     * The channel id and notification id differ from those of the attachment download service, so
     * both notifications can show at the same time.
     */
    private static final String CHANNEL_ID = "update";
    private static final int NOTIFY_ID = 1001;

    private NotificationManager mNotifyManager;
    private Handler mHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mHandler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
        // Progress 0 gives an empty bar reading 0%. Later calls to buildNotification replace it
        // under the same NOTIFY_ID.
        startForeground(NOTIFY_ID, buildNotification(0));

        final String url = intent == null ? null : intent.getStringExtra("apk_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every run writes the same file name, so a new download overwrites the previous
                // package.
                File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yixiupu.apk");
                // A missing url or a null intent short-circuits to false, so the failure Toast is
                // shown instead of an install.
                final boolean ok = url != null && download(url, apk);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            install(apk);
                        } else {
                            Toast.makeText(UpdateService.this, "新版本下载失败", Toast.LENGTH_SHORT).show();
                        }
                        // stopSelf() without a start id stops the service whatever starts came
                        // after this one.
                        stopSelf();
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Rebuilds the whole notification for each percentage, because notify() takes a complete
     * Notification; percent runs from 0 to 100.
     */
    private Notification buildNotification(int percent) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        return builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true)
                .build();
    }

    private boolean download(String url, File file) {
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength returns -1 when the server sends no length. total then stays -1,
            // the progress check below never fires, and the bar stays at 0%.
            long total = conn.getContentLength();
            long done = 0;
            int lastPercent = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // Notifies only when the whole-number percentage rises, so there are at most
                    // about 100 updates. Example: with total 2,000,000 and done 8,192 the
                    // percentage is 0 and nothing is sent; with done 40,960 it is 2 and one update
                    // shows 2%.
                    if (total > 0 && (int) (done * 100 / total) > lastPercent) {
                        lastPercent = (int) (done * 100 / total);
                        mNotifyManager.notify(NOTIFY_ID, buildNotification(lastPercent));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            // On failure the partly written file stays on disk; the next run overwrites it.
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void install(File apk) {
        // The authority must match a FileProvider declared in the manifest, and the file's folder
        // must be covered by that provider's paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.quatano.yixiupu.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a Service context. The read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
