/*
 * Each download is keyed by its url. The url names the entry in running, gives the notification id
 * (its hash code) and is the extra that the cancel broadcast carries. putIfAbsent lets only one
 * Call per url run, so a second enqueue of the same url does nothing until the first one finishes,
 * fails or is cancelled. Both outcomes remove that entry, and a cancel goes through onFailure,
 * which deletes the partial file.
 */
package com.download.library;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the Downloader AgentWeb hands its downloads to (com.download.library): each url downloads over
 * OkHttp into the app's download folder while a notification shows its progress; the notification's cancel
 * action reaches NotificationCancelReceiver, which cancels the download by its url. A finished download's
 * notification opens the file (through the app's FileProvider, authority package + ".fileprovider").
 */
public class DownloadImpl {

    private static final DownloadImpl INSTANCE = new DownloadImpl();
    private static final String CHANNEL = "download";

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Call> running = new ConcurrentHashMap<>();

    /** getInstance() */
    public static DownloadImpl a() {
        return INSTANCE;
    }

    /** Starts downloading url, unless it is downloading already. */
    public void enqueue(Context context, String url) {
        Context app = context.getApplicationContext();
        Call call = client.newCall(new Request.Builder().url(url).build());
        if (running.putIfAbsent(url, call) != null) {
            return;
        }
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir != null ? dir : new File(app.getFilesDir(), "download"), fileName(url));
        int id = url.hashCode();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    app.getString(R.string.download_file_download), NotificationManager.IMPORTANCE_LOW));
        }
        Intent cancel = new Intent("com.download.cancelled").setClass(app, NotificationCancelReceiver.class).putExtra("TAG", url);
        NotificationCompat.Builder progress = new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(file.getName())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .addAction(0, app.getString(android.R.string.cancel),
                        PendingIntent.getBroadcast(app, id, cancel, PendingIntent.FLAG_UPDATE_CURRENT));
        manager.notify(id, progress.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                running.remove(url, call);
                file.delete();
                Runtime.k().b("DownloadImpl", url + ": " + e);
                if (call.isCanceled()) {
                    manager.cancel(id);
                } else {
                    manager.notify(id, new NotificationCompat.Builder(app, CHANNEL)
                            .setSmallIcon(android.R.drawable.stat_notify_error)
                            .setContentTitle(file.getName())
                            .setContentText(app.getString(R.string.download_download_fail)).build());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    long total = body.contentLength(), done = 0;
                    int shown = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != shown) {
                                shown = percent;
                                manager.notify(id, progress.setProgress(100, percent, total <= 0)
                                        .setContentText(app.getString(R.string.download_current_downloading_progress, percent)).build());
                            }
                        }
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                running.remove(url, call);
                manager.notify(id, new NotificationCompat.Builder(app, CHANNEL)
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentTitle(file.getName())
                        .setContentText(app.getString(R.string.download_click_open))
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(app, id, open(app, file), PendingIntent.FLAG_UPDATE_CURRENT))
                        .build());
            }
        });
    }

    /** cancel(url): stops that url's download and drops its file and notification. */
    public void a(String url) {
        Call call = running.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : name;
    }

    private static Intent open(Context app, File file) {
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
