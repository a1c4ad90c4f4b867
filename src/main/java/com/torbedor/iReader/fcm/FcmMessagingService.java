/*
 * Receives Firebase Cloud Messaging traffic and turns display-type data messages into system
 * notifications. onMessageReceived sends each data payload either to handleLongJob or to
 * handleData. handleData parses a PushMessage and reports a receive event. It then drops the
 * message unless its type is "2", notifications are enabled, and the per-category switches in
 * ConfigMgr and the "push" MMKV store allow it. Messages without an image are shown at once with
 * the app icon. Otherwise loadIconThenShow uses a cached bitmap or downloads one and shows it,
 * falling back to the default icon on a download error. Token callbacks store the token and pass
 * it on for upload when a user is signed in.
 */
package com.torbedor.iReader.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import cm.PushManager;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.receiver.PushActionActivity;
import com.torbedor.read.kt.receiver.PushActionReceiver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pm.StringUtil;

import push.PushMessage;

import app.deeplink.PrefsStore;

public class FcmMessagingService extends FirebaseMessagingService {

    public static final String TAG = "FcmMessagingService";
    public static final String TOPIC_GLOBAL = "global";
    public static final String CHANNEL_NAME = "iReader";
    /**
     * Exclusive upper bound for notification ids, so randomPushId returns 0 to 999999.
     */
    public static final int PUSH_ID_RANGE = 1000000;

    /**
     * Asynchronous: the result arrives in onTokenTaskComplete, which logs and ignores failed tasks
     * and skips a null token.
     */
    public static void fetchToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> onTokenTaskComplete(task));
    }

    /**
     * The token is stored locally unconditionally. It only reaches PushManager when both the token
     * and the account user name are non-empty, and the log line is written only when
     * registerTokenIfChanged returns true.
     */
    public static void saveAndUploadToken(String token) {
        PrefsStore.INSTANCE.putString("FCM_TOKEN", token);
        String userName = Account.getInstance().getUserName();
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userName) && PushManager.getInstance().registerTokenIfChanged(token)) {
            LOG.I("FCM Token send", "userName=" + userName + " token=" + token);
        }
    }

    //Token 任务回调
    public static void onTokenTaskComplete(Task task) {
        if (!task.isSuccessful()) {
            LOG.E(TAG, "getInstanceId failed: " + task.getException());
            return;
        }

        // Get the Instance ID token from the Task result.
        String token = (String) task.getResult();

        if (token != null) {
            //保存并上传 token
            saveAndUploadToken(token);
        }
    }

    /**
     * Runs through APP.execute from loadIconThenShow. A download error falls back to the
     * default-icon notification. A response carrying no bitmap shows nothing for that call. A
     * bitmap is shown by posting notifyWithIcon through APP.post.
     */
    private void downloadIcon(String largeImgUrl, String savePath, PushMessage gcmMessage, HashMap<String, String> data, int bitmapW, int bitmapH) {
        VolleyLoader.getInstance().get(largeImgUrl, savePath, new ImageListener() {
            @Override
            public void onErrorResponse(ErrorVolley error) {
                notifyDefaultIcon(FcmMessagingService.this, gcmMessage, data);
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response == null || response.getBitmap() == null)
                    return;
                //在主线程弹通知
                APP.post(() -> notifyWithIcon(FcmMessagingService.this, gcmMessage, data, response.getBitmap()));
            }
        }, bitmapW, bitmapH);
    }

    /**
     * 拉取大图 渲染通知
     */
    private void loadIconThenShow(@NonNull String largeImg, PushMessage gcmMessage, HashMap<String, String> data) {
        // Holding the VolleyLoader class lock keeps cache initialisation and the cached lookup
        // together against other code locking the same class. The save path is derived from the
        // image URL, so the same URL always maps to the same cache entry.
        synchronized (VolleyLoader.class) {
            VolleyLoader.getInstance().initCache(PATH.getCacheDir(), "lru");
            String savePath = FileDownloadConfig.getDownloadFullIconPathHashCode(largeImg);
            Bitmap largeIcon = VolleyLoader.getInstance().getCachedBitmap(savePath);

            if (largeIcon != null) {
                showNotification(gcmMessage, data, largeIcon);
            } else {
                // The download is requested at the platform's notification large-icon size, so the
                // bitmap matches the slot it is shown in.
                int bitmapH = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                int bitmapW = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                APP.execute(() -> downloadIcon(largeImg, savePath, gcmMessage, data, bitmapW, bitmapH));
            }
        }
    }

    public final void subscribeGlobalTopic() {
        FirebaseMessaging.getInstance()
                .subscribeToTopic(TOPIC_GLOBAL);
    }

    /**
     * 展示默认图标的通知
     */
    public final void showDefaultIconNotification(PushMessage gcmMessage, HashMap<String, String> data) {
        showNotification(gcmMessage, data, BitmapFactory.decodeResource(getResources(), R.drawable.icon));
    }

    public final void handleLongJob(Map<String, String> data) {
        Bundle bundle = new Bundle();

        String jobDataString = data.get("data");
        if (!TextUtils.isEmpty(jobDataString)) {
            bundle.putString("data", jobDataString);
        }
    }

    /**
     * 展示通知
     */
    public final void showNotification(PushMessage gcmMessage, HashMap<String, String> data, Bitmap largeIcon) {
        // A null message id becomes an empty string, so the push_msg_id extra is never null.
        String messageId = gcmMessage.getId() == null ? "" : gcmMessage.getId();
        // The same random value is used as the notification id and as the request code of both
        // PendingIntents. Two messages that draw the same value would replace each other's
        // notification.
        int rand = randomPushId();
        LOG.I(TAG, "int " + rand);

        //点击通知
        Intent intent = createPushIntent("com.torbedor.read.push.click", data, messageId, rand);
        intent.putExtra("message", gcmMessage);

        PendingIntent contentPendingIntent;
        // From Android 12 (API 31), createPushIntent targets PushActionActivity, so getActivity is
        // used. API 31 also requires an explicit mutability flag, hence FLAG_MUTABLE. Older
        // versions target PushActionReceiver through getBroadcast. FLAG_ONE_SHOT lets each
        // PendingIntent fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            contentPendingIntent = PendingIntent.getActivity(this, rand, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        else
            contentPendingIntent = PendingIntent.getBroadcast(this, rand, intent, PendingIntent.FLAG_ONE_SHOT);

        //滑走、关闭通知
        PendingIntent deleteIntent;
        // Fires when the notification is swiped away or cleared. It shares the request code with
        // the click intent, but its different action keeps the two PendingIntents distinct.
        Intent intentDelete = createPushIntent("com.torbedor.read.push.remove", data, messageId, rand);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            deleteIntent = PendingIntent.getActivity(this, rand, intentDelete, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        else
            deleteIntent = PendingIntent.getBroadcast(this, rand, intentDelete, PendingIntent.FLAG_ONE_SHOT);

        // 通知样式：展开通知栏后的样式
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(gcmMessage.getTitle());
        bigTextStyle.bigText(gcmMessage.getBody());

        String channelId = APP.getString(R.string.default_notification_channel_id);

        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(APP.getColor(R.color.app_theme_color))
                .setLargeIcon(largeIcon)
                .setContentTitle(gcmMessage.getTitle())
                .setContentText(gcmMessage.getBody())
                .setAutoCancel(true)
                .setContentIntent(contentPendingIntent)
                .setDeleteIntent(deleteIntent)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setStyle(bigTextStyle)
                .build();

        // 获取 NotificationManager
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // is permitted, so this runs for every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        // 手机通知栏是否打开
        boolean isNotificationEnabled = Util.isNotificationEnabled(APP.getAppContext());
        // The show event is reported only when notifications are enabled, but notify below is
        // called either way.
        if (isNotificationEnabled)
            PushActionReceiver.Companion.reportPushEvent("show", data, gcmMessage);

        //展示通知
        notificationManager.notify(rand, notification);

        // Any exception from the badge update is discarded, after the notification has already
        // been posted.
        try {
            APP.updateBadge(this, false);
        } catch (Exception e) {
        }
    }

    /**
     * 分发
     */
    public final void handleData(@NonNull Map<String, String> remoteData) {
        // An empty payload returns before parsing. The "data", "notification" and "action" values
        // are null when absent, and a null parse result stops processing.
        if (remoteData.isEmpty()) return;

        String jobDataString = remoteData.get("data");
        String notification = remoteData.get("notification");
        String action = remoteData.get("action");
        PushMessage gcmMessage = PushMessage.parse(jobDataString, notification, action);

        if (gcmMessage == null)
            return;

        //透传-通过回调交付应用
        PushActionReceiver.Companion.reportPushEvent("receive", remoteData, gcmMessage);

        // 只接收展示通知 Type = 2
        if (!"2".equals(gcmMessage.getType()))
            return;

        //开关
        if (!Util.isNotificationEnabled(this))
            return;

        // Each category is dropped when its flag in the general config is off. Message types
        // matching none of these five are not filtered here.
        if ("update".equals(gcmMessage.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().noticeUpdate)
            return;

        if ("recommend".equals(gcmMessage.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().noticeRecommend)
            return;

        if ("activity".equals(gcmMessage.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().noticeActivity)
            return;

        if ("ticket".equals(gcmMessage.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().noticeTicket)
            return;

        if ("sign".equals(gcmMessage.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().noticeSign)
            return;

        // 默认值在代码中写死
        MMKV mmkv = MMKV.mmkvWithID("push");
        // A missing key yields -1, so only an explicitly stored 0 blocks these two types. Unlike
        // the checks above, these compare the type case-insensitively.
        if (mmkv != null) {
            if ("icoin_bundle".equalsIgnoreCase(gcmMessage.getMsgType()) && mmkv.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1) == 0)
                return;
            if ("guessYouLike".equalsIgnoreCase(gcmMessage.getMsgType()) && mmkv.decodeInt("KEY_PUSH_SWITCH_AI_RECOMMEND", -1) == 0)
                return;
        }

        // When StringUtil.isNullWord accepts the image value, the app icon is used immediately;
        // otherwise the image is fetched asynchronously. Either way, a HashMap copy of the payload
        // is passed on, because createPushIntent takes a HashMap for the data_map extra.
        if (StringUtil.isNullWord(gcmMessage.getImage()))
            showDefaultIconNotification(gcmMessage, new HashMap<>(remoteData));
        else
            showNotificationAsync(gcmMessage.getImage(), gcmMessage, new HashMap<>(remoteData));
    }

    /**
     * Math.random() is in [0, 1) and the cast truncates; for example 0.4213579 times 1000000 gives
     * 421357.
     */
    public final int randomPushId() {
        return (int) (Math.random() * PUSH_ID_RANGE);
    }

    /**
     * rand is stored as a string under push_id. The activity target needs FLAG_ACTIVITY_NEW_TASK
     * because it is launched from a PendingIntent created by a service, outside any activity task.
     */
    public final Intent createPushIntent(String action, HashMap<String, String> data, String messageId, int rand) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//安卓12使用activity接收
            intent = new Intent(this, PushActionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(this, PushActionReceiver.class);
        }
        intent.putExtra("data_map", data);
        intent.putExtra("push_id", String.valueOf(rand));
        intent.putExtra("push_msg_id", messageId);
        intent.setAction(action);
        return intent;
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * 来了一条推送消息
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LOG.I(TAG, "FCM From: " + remoteMessage.getFrom());
        //是否有推送数据
        Map<String, String> data = remoteMessage.getData();
        // Payloads with isLongJob equal to "1" go to handleLongJob; all others, including those
        // without the flag, go to handleData. The notification part of the message is only logged.
        if (data.size() > 0) {
            LOG.I(TAG, "Message data payload: " + remoteMessage.getData());

            String flag = data.get("isLongJob");
            if ("1".equals(flag)) {
                handleLongJob(data);
            } else {
                handleData(data);
            }
        }

        //判断是否是服务器推送消息
        if (remoteMessage.getNotification() != null) {
            LOG.I(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Upload, topic subscription and the AppsFlyer uninstall-token update run in that order
        // inside one try, so an exception in an earlier step skips the later ones.
        try {
            LOG.I(TAG, "FCM Registration Token: " + s);

            //上传token
            saveAndUploadToken(s);

            //订阅推送
            subscribeGlobalTopic();

            //订阅appsflyer
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one object with type, url, an optional nativeUrl and a one-element books array.
     * nativeUrl is embedded as a nested object when it parses as JSON, otherwise as a plain
     * string: {"a":1} becomes an object, while book/1 stays a string. Any other failure returns an
     * empty string, because msg is only set after the whole object is built.
     */
    public final String buildBooksJson(PushMessage gcmMessage) {
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", gcmMessage.getSubAction());
            jsonObject.put("url", gcmMessage.getUrl());
            if (!TextUtils.isEmpty(gcmMessage.getNativeUrl())) {
                try {
                    jsonObject.put("nativeUrl", new JSONObject(gcmMessage.getNativeUrl()));
                } catch (Exception e) {
                    jsonObject.put("nativeUrl", gcmMessage.getNativeUrl());
                }
            }
            JSONArray jsonArray = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("id", gcmMessage.getBookId());
            json.put("name", gcmMessage.getBookName());
            json.put("fileName", gcmMessage.getFileName());
            json.put("url", gcmMessage.getUrl());
            jsonArray.put(0, json);
            jsonObject.put("books", jsonArray);
            msg = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 展示 Bitmap 异步
     */
    public final void showNotificationAsync(@NonNull String largeImg, PushMessage gcmMessage, HashMap<String, String> data) {
        // Hands loadIconThenShow to APP.post instead of calling it directly, so the cache lookup
        // and any download start from there.
        APP.post(() -> loadIconThenShow(largeImg, gcmMessage, data));
    }

    /**
     * 以默认图标展示通知
     */
    public static void notifyDefaultIcon(FcmMessagingService service, PushMessage gcmMessage, HashMap data) {
        // Static bridges that the image callbacks in downloadIcon use to reach the service's
        // instance methods; they take a raw HashMap and forward it unchanged.
        service.showDefaultIconNotification(gcmMessage, data);
    }

    /**
     * 以下载好的大图展示通知
     */
    public static void notifyWithIcon(FcmMessagingService service, PushMessage gcmMessage, HashMap data, Bitmap bitmap) {
        service.showNotification(gcmMessage, data, bitmap);
    }
}
