/*
 * Runs one download for each start command on its own thread while the service stays in the
 * foreground under a fixed, low-importance notification. onStartCommand works out the target file
 * name from the extras and the URL path. A worker thread then streams the HTTP body into the
 * app-specific Downloads directory. The result is posted back to the main thread, which shows a
 * Toast and stops the service for that start id. The main-thread Handler is the only state kept
 * between starts.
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an attachment (extras "file_url", "file_name") into the app's external Download
 * folder as a foreground service and tells the user with a Toast when it is done. The name comes
 * without its extension, so the extension of the URL is added.
 */
public class DownloadService extends Service {

    private static final String CHANNEL_ID = "download";
    private static final int NOTIFY_ID = 1002;

    private Handler mHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The Handler is tied to the main looper so the worker thread can hand the Toast and
        // stopSelf back to the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist only from Android 8.0 (O); older versions use the Builder
        // without a channel. Creating the channel again on every start does not add a second
        // channel with the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "文件下载",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // Foreground is entered before the url check, so even a start without a url shows the
        // notification briefly before the service stops.
        startForeground(NOTIFY_ID, builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载文件").setOngoing(true).build());

        // A null intent is treated the same as a missing url, and nothing is downloaded.
        final String url = intent == null ? null : intent.getStringExtra("file_url");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String name = intent.getStringExtra("file_name");
        // Example: for a url ending in /a/report.pdf with file_name "contract", last is
        // "report.pdf", dot is 6 and name becomes "contract.pdf"; with no file_name it becomes
        // "report.pdf". A segment with no dot, or whose only dot comes first as in ".pdf", adds no
        // extension, and an empty name then becomes "download".
        String last = Uri.parse(url).getLastPathSegment();
        int dot = last == null ? -1 : last.lastIndexOf('.');
        if (name == null || name.isEmpty()) {
            name = dot > 0 ? last.substring(0, dot) : "download";
        }
        if (dot > 0) {
            name = name + last.substring(dot);
        }
        // FileOutputStream replaces any existing file with the same name.
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, file);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DownloadService.this, ok ? "文件已下载到：" + file.getAbsolutePath()
                                : "文件下载失败", Toast.LENGTH_LONG).show();
                        // stopSelf(startId) stops the service only if no later start has arrived
                        // since, so overlapping downloads keep it running until the newest one
                        // finishes.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Returns true only after a 200 response body has been fully copied. Any other status, I/O
     * error or runtime exception gives false, and the finally block disconnects whenever a
     * connection was opened.
     */
    private boolean download(String url, File file) {
        HttpURLConnection conn = null;
        try {
            // Creates the Downloads folder if it is missing. The result is ignored, so a failure
            // shows up when the output stream opens and is caught as false.
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // try-with-resources closes both streams before true is returned, so the file is
            // complete by the time the Toast shows its path.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
