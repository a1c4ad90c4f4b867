/*
 * Listens for screen broadcasts and always raises APP.screenStateChanged once both context and
 * intent are non-null. It forwards screen-off and user-present events to the application singleton
 * only when the base activity of the most recent running task belongs to this app's package. Any
 * other action, or another app's task in front, sets only the flag.
 */
package com.torbedor.iReader.applock;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

import java.util.List;

public class ScreenFitlerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }
        // Raised before the foreground check, so it is set even when this app is not in front.
        APP.screenStateChanged = true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; an empty or null list ends handling with
        // just the flag set.
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        if (taskInfo == null || taskInfo.size() <= 0) {
            return;
        }
        ComponentName componentName = taskInfo.get(0).baseActivity;
        if (componentName == null) {
            return;
        }
        String name = componentName.getPackageName();
        // Compares the package of that task's base activity with this app's package, so screen
        // events are forwarded only while this app owns the front task.
        if (name != null && name.equals(context.getPackageName())) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                IreaderApplication.getInstance().onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                IreaderApplication.getInstance().onUserPresent();
            }
        }
    }
}
