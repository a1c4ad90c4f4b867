/*
 * Keeps one status notification in step with book downloads that are announced to the service by
 * broadcast. On creation the service registers a receiver for the add and cancel actions and
 * clears any leftover notification. An add intent looks up its task through DownloadManager by the
 * "filePath" extra, and a cancel intent drops the task under that same path. NotificationHelper
 * keeps the tracked tasks in insertion order and rebuilds the notification after each change. It
 * posts at most once every 500 ms and cancels the notification when no tasks remain. Bound clients
 * get a LocalBinder that hands back the service itself.
 */
package com.torbedor.iReader.fileDownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import download.DownloadManager;
import ni.DownloadTask;
import ni.DownloadInfo;
import pm.StringUtil;

public class ServiceDownloadNC extends Service {
    /**
     * This tag, paired with NotificationHelper.NOTIFICATION_ID, names the single notification that
     * this service posts, replaces and cancels.
     */
    public final static String NOTIFICATION_TAG = "downloadNFC";
    public final static String ACTION_ADD = "com.torbedor.iReader.download.add";
    public final static String ACTION_CANCEL = "com.torbedor.iReader.download.cancel";
    public NotificationManager notificationManager;
    public NotificationHelper mNotificationHelper;
    public DownloadReceiver mReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public LocalBinder() {
        }

        public ServiceDownloadNC getService() {
            return ServiceDownloadNC.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationHelper = new NotificationHelper();
        registerDownloadReceiver();
        // Clears a notification left over from an earlier run before any task is tracked.
        cancelNotification();
    }

    private void registerDownloadReceiver() {
        mReceiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ADD);
        intentFilter.addAction(ACTION_CANCEL);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, then cancels the notification so it does not
        // outlive the service.
        unregisterReceiver(mReceiver);
        cancelNotification();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleDownloadTask(DownloadTask task) {
        // A null result from the DownloadManager lookup is dropped without touching the
        // notification.
        if (task == null) {
            return;
        }
        mNotificationHelper.addTask(task);
    }

    private void cancelDownloadTask(String url) {
        // Paths that StringUtil.isEmpty rejects are ignored, so the task map and notification are
        // left unchanged.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        mNotificationHelper.removeTask(url);
    }

    public class DownloadReceiver extends BroadcastReceiver {
        public DownloadReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions carry the download path in the "filePath" extra; add resolves it to a
            // task, while cancel uses the path directly as the map key.
            if (action.equals(ACTION_ADD)) {
                String url = intent.getStringExtra("filePath");
                handleDownloadTask(DownloadManager.getInstance().findNovel(url));
            } else if (action.equals(ACTION_CANCEL)) {
                String url = intent.getStringExtra("filePath");
                cancelDownloadTask(url);
            }
        }
    }

    private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_TAG, NotificationHelper.NOTIFICATION_ID);
        }
    }

    public class NotificationHelper {
        /**
         * A fixed id, so each post replaces the previous notification instead of adding a new one.
         */
        public final static int NOTIFICATION_ID = 7500003;
        /**
         * The SystemClock.elapsedRealtime value of the last post, used by updateNotification to
         * throttle posts.
         */
        public long lastUpdateTime;
        public NotificationCompat.Builder builder;
        /**
         * Keyed by file path. Insertion order decides which entry the single-task branch of
         * updateNotification reads.
         */
        public LinkedHashMap<String, DownloadTask> tasks = new LinkedHashMap<>();

        public NotificationHelper() {
        }

        private void removeTask(String url) {
            tasks.remove(url);
            updateNotification();
        }

        private void addTask(DownloadTask task) {
            if (task == null || task.info == null) {
                return;
            }
            DownloadInfo book = task.info;
            int state = book.fileInfo.status;
            String url = book.fileInfo.path;
            // Removing before any put means a path reported again with status 1 moves to the end
            // of the map. The same path reported with any other status is dropped from the map.
            tasks.remove(url);
            if (state == 1) {
                tasks.put(url, task);
            }
            updateNotification();
        }

        private void updateNotification() {
            // An empty map cancels the notification at once, without waiting for the 500 ms
            // throttle.
            if (tasks == null || tasks.isEmpty()) {
                cancelNotification();
                return;
            }
            // If the last post was, for example, 300 ms ago, this call returns without posting.
            // The change appears only with a later call made after the window has passed.
            if (SystemClock.elapsedRealtime() - lastUpdateTime < 500) {
                return;
            }
            String title = "";
            String content = APP.getString(R.string.download_nc_notification_content);
            boolean ongoing = false;
            // With two or more tasks the title shows only the count; for 3 tasks the format string
            // is filled with 3.
            if (tasks.size() > 1) {
                title = String.format(APP.getString(R.string.download_nc_notification_title), tasks.size());
            } else if (tasks.size() == 1) {
                Iterator it = tasks.entrySet().iterator();
                if (it.hasNext()) {
                    Map.Entry<String, DownloadTask> entry = (Map.Entry<String, DownloadTask>) it.next();
                    DownloadTask task = entry.getValue();
                    // Status 4 shows the completion title and sets ongoing. Any other status shows
                    // the book's display name and its progress, for example a percent of 45 gives
                    // the progress label followed by "45%".
                    if (task.info.fileInfo.status == 4) {
                        title = APP.getString(R.string.download_complete);
                        ongoing = true;
                    } else {
                        title = task.info.displayName + " " + APP.getString(R.string.book_download_complete_tip);
                        content = APP.getString(R.string.download_progress) + task.info.fileInfo.percent + "%";
                    }
                }
            }
            lastUpdateTime = SystemClock.elapsedRealtime();
            Notification notification;
            // The builder is created once and reused, so later posts change only the title and
            // text while keeping the icons and tap intent.
            if (builder == null) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), WelcomeActivity.class);
                int FLAGS = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                intent.addFlags(FLAGS);
                // Tapping opens WelcomeActivity with this fixed data URI. FLAG_ACTIVITY_CLEAR_TOP
                // closes any activities above an existing instance of it.
                intent.setData(Uri.parse("local://download/notification"));
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(APP.getAppContext(), "com.torbedor.read.DownloadNC")
                                .setSmallIcon(R.drawable.ic_dlg)
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dlg))
                                .setContentTitle(title)
                                .setContentText(content)
                                .setContentIntent(pendingIntent);
                builder = notificationBuilder;
                notification = builder.build();
                // On API 26 and later, creates the channel whose id matches the one given to the
                // builder, at low importance. This only happens on the first build.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String CHANNEL_ONE_NAME = APP.getString(com.wh.stat.R.string.app_name);

                    NotificationChannel notificationChannel = new NotificationChannel("com.torbedor.read.DownloadNC",
                            CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setShowBadge(true);//是否在桌面icon右上角展示小红点
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            } else {
                notification = builder.setContentTitle(title).setContentText(content).build();
            }
            // When ongoing is set, the notification can be cleared and is removed when tapped.
            // Otherwise FLAG_NO_CLEAR stops it from being removed by a clear-all.
            if (ongoing) {
                notification.flags &= ~Notification.FLAG_NO_CLEAR;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags |= Notification.FLAG_NO_CLEAR;
            }
            notificationManager.notify(NOTIFICATION_TAG, NotificationHelper.NOTIFICATION_ID, notification);
        }
    }
}
