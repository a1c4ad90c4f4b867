/*
 * Keeps a per-user message-center count and its timestamp in preferences, and pushes app icon
 * badge counts to launchers through vendor-specific broadcasts. Badge updates go through
 * updateBadge, which clamps the count and picks the Xiaomi, Samsung, Sony or HTC sender from the
 * device manufacturer; other devices get nothing. Each per-user getter and setter first reads the
 * stored user name and falls back to a default or a no-op when it is empty. clearIconNum and
 * sendHtcBadge each act at most once, recording a flag in SPHelper so later calls return early.
 */
package cm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.read.ui.activity.WelcomeActivity;

public class BadgeManager {

    public boolean cleared;

    public static BadgeManager instance;

    /**
     * Builds the shared instance on first use; the second null check inside the class lock stops
     * two threads that both saw null from each creating one.
     */
    public static BadgeManager getInstance() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager();
                }
            }
        }
        return instance;
    }

    public final static String MSG_NUM_TIME_KEY = "MsgCenter_MsgNumTime";
    public final static String MSG_NUM_KEY = "MsgCenter_MsgNum";

    /**
     * The key is the constant joined to the user name, so each account keeps its own count: for
     * user "reader1" it reads "MsgCenter_MsgNumreader1". With no user name stored it returns 0
     * without reading.
     */
    public synchronized int getMsgNum() {
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName))
            return SPHelperTemp.getInstance().getInt(MSG_NUM_KEY + userName, 0);
        return 0;
    }

    /**
     * Without a stored user name the value is dropped rather than saved under a shared key.
     */
    public synchronized void setMsgNum(int num) {
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName))
            SPHelperTemp.getInstance().setInt(MSG_NUM_KEY + userName, num);
    }

    public synchronized long getMsgNumTime() {
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName))
            return SPHelperTemp.getInstance().getLong(MSG_NUM_TIME_KEY + userName, 0L);
        return 0L;
    }

    public synchronized void setMsgNumTime(long time) {
        String userName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(userName))
            SPHelperTemp.getInstance().setLong(MSG_NUM_TIME_KEY + userName, time);
    }

    /**
     * A null context makes this a no-op; the url travels as the "url" extra of the broadcast.
     */
    public void sendMsgCenterBroadcast(Context context, String url) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.torbedor.readFree_pull_msgcenter_num");
        intent.putExtra("url", url);
        context.sendBroadcast(intent);
    }

    /**
     * The context is not used; every launcher broadcast names WelcomeActivity as the badged
     * component.
     */
    public static String getActivityName(Context context) {
        return WelcomeActivity.class.getName();
    }

    public final void sendXiaomiBadge(Context context, int num) {
        Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        localIntent.putExtra("android.intent.extra.update_application_component_name", getActivityName(context));
        localIntent.putExtra("android.intent.extra.update_application_message_text", num);
        context.sendBroadcast(localIntent);
    }

    // Only clears the HTC badge, once
    public final void sendHtcBadge(Context context, int num) {
        if (SPHelper.getInstance().getBoolean("htcnumcleared", false)) {
            return;
        }
        // The flag is written before either broadcast, so a failure while sending still counts as
        // done and is not retried. The num argument is ignored; both broadcasts send 0.
        SPHelper.getInstance().setBoolean("htcnumcleared", true);
        Intent intent = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        intent.putExtra("packagename", context.getPackageName());
        intent.putExtra("count", 0);
        context.sendBroadcast(intent);
        intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        ComponentName localComponentName = new ComponentName(context.getPackageName(), getActivityName(context));
        intent.putExtra("com.htc.launcher.extra.COMPONENT", localComponentName.flattenToShortString());
        intent.putExtra("com.htc.launcher.extra.COUNT", 0);
        context.sendBroadcast(intent);
    }

    public void clearIconNum(Context context) {
        if (SPHelper.getInstance().getBoolean("iconnumcleared", false)) {
            return;
        }
        // The badge is cleared before the flag is stored, so if updateBadge throws, the flag stays
        // false and the next call tries again.
        updateBadge(context, 0);
        SPHelper.getInstance().setBoolean("iconnumcleared", true);
    }

    public final void sendSonyBadge(Context context, int count) {
        Intent intent = new Intent();
        // A count of 0 sends SHOW_MESSAGE false, which hides the Sony badge instead of showing
        // zero.
        boolean isShowMessage = count != 0;
        intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", isShowMessage);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", count);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getActivityName(context));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }

    public final void sendSamsungBadge(Context context, int num) {
        // 适配三星
        Intent intent2 = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent2.putExtra("badge_count", num);
        intent2.putExtra("badge_count_package_name", context
                .getPackageName());
        intent2.putExtra("badge_count_class_name", getActivityName(context));
        context.sendBroadcast(intent2);
    }

    /**
     * Clamps to 0..99 before dispatch: -3 becomes 0 and 150 becomes 99. Xiaomi and samsung must
     * match the manufacturer exactly, ignoring case, while sony and htc only need to appear within
     * it.
     */
    public void updateBadge(Context context, int num) {
        if (num < 0) {
            num = 0;
        }
        if (num > 99) {
            num = 99;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            sendXiaomiBadge(context, num);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            sendSamsungBadge(context, num);
        } else if (Build.MANUFACTURER.toLowerCase().contains("sony")) {
            sendSonyBadge(context, num);
        } else if (Build.MANUFACTURER.toLowerCase().contains("htc")) {
            sendHtcBadge(context, num);
        }
    }
}
