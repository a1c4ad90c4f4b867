/*
 * Keeps an eye-protection overlay over the screen from a started service, built from the read
 * config's color, intensity and dim values. Callers send intents: with the update or forceHide
 * extras, onStartCommand chooses between showing and hiding; without them it creates the overlay
 * or pushes the current config into the existing one. Showing is refused while the keyguard
 * restricts input. Hiding happens when another package's task is on top, when the app's process is
 * not foreground, or when the keyguard is up. filterView is the single overlay shared by all these
 * paths and is detached when the service is destroyed.
 */
package com.torbedor.iReader.service;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torbedor.iReader.View.box.ScreenFilterView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.List;

public class ScreenFilterService extends Service {

    public ScreenFilterView filterView;
    public KeyguardManager keyguardManager;
    public static final String EXTRA_UPDATE = "update";
    public static final String EXTRA_FORCE_HIDE = "forceHide";

    public static void start(Context context) {
        Intent intent = new Intent(context, ScreenFilterService.class);
        context.startService(intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, ScreenFilterService.class);
        context.stopService(intent);
    }

    /**
     * Does nothing unless eye protection is enabled in config; failures from startService are
     * caught and printed so they do not reach the caller.
     */
    public static void sendUpdate(Context context, boolean update, boolean forceHide) {
        if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            Intent intent = new Intent(context, ScreenFilterService.class);
            intent.putExtra(EXTRA_UPDATE, update);
            intent.putExtra(EXTRA_FORCE_HIDE, forceHide);
            try {
                context.startService(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Passing false still sends both extras, so the command goes to hideIfNeeded rather than to
     * the create-or-refresh path.
     */
    public static void requestShow(Context context, boolean forceShow) {
        sendUpdate(context, forceShow, false);
    }

    public final void showIfAllowed() {
        // Acts only when there is no overlay yet or the existing one is hidden.
        if (filterView == null || !filterView.isShowing()) {
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                return;
            }
            if (filterView == null) {
                filterView = new ScreenFilterView(this.getApplicationContext(), ConfigMgr.getInstance().getReadConfig().mProtectEyesColor, ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity,ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
                filterView.showOverlay();
            } else {
                // Re-showing an existing overlay also requires eye protection to still be enabled
                // in config; creating a new one above does not check it here.
                if (!filterView.isShowing() && ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                    filterView.showAgain();
                }
            }
        }
    }

    public final void hideIfNeeded() {
        if (filterView == null || filterView.isShowing()) {
            ComponentName foregroundActivity = null;
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // Only the top task is needed; the package of its base activity tells whether this
                // app owns the screen.
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                if (tasks != null && !tasks.isEmpty()) {
                    ActivityManager.RunningTaskInfo task = tasks.get(0);
                    foregroundActivity = task.baseActivity;
                }
            }
            // With no task to read, only the process state and the keyguard decide.
            String currPkg = foregroundActivity != null ? foregroundActivity.getPackageName() : this.getPackageName();
            if (filterView != null && filterView.isShowing()) {
                if (!currPkg.equals(this.getPackageName())) {
                    filterView.hide();
                } else if (!isAppForeground() || keyguardManager.inKeyguardRestrictedInputMode()) {
                    filterView.hide();
                }
            }
        }
    }

    public boolean isAppForeground() {
        int myPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)IreaderApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if(processes != null&&!processes.isEmpty()){
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == myPid) {
                        return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        }
        // When the process list is missing or lacks this pid, the app counts as foreground, so
        // hiding then depends on the keyguard and the top task alone.
        return true;
    }

    @Override
    public void onCreate() {
        // Without a current activity the service stops at once, and keyguardManager stays unset.
        if (APP.getCurrActivity()==null){
            stopSelf();
        }else {
            keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            super.onCreate();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Only an overlay that is currently shown is detached and cleared.
        if (filterView != null && filterView.isShown()) {
            filterView.detach();
            filterView = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent, or one carrying neither extra, falls through to the create-or-refresh
            // branch below.
            if (intent != null && (intent.hasExtra(EXTRA_UPDATE)||intent.hasExtra(EXTRA_FORCE_HIDE))) {
                if (intent.getBooleanExtra(EXTRA_UPDATE, false)) {
                    showIfAllowed();
                } else {
                    hideIfNeeded();
                }

                // forceHide is applied after the show/hide choice, so it wins even when update was
                // true.
                if (filterView != null && intent.getBooleanExtra(EXTRA_FORCE_HIDE, false)) {
                    filterView.hide();
                }
            } else {
                if(filterView==null){
                    filterView = new ScreenFilterView(this.getApplicationContext(), ConfigMgr.getInstance().getReadConfig().mProtectEyesColor, ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity, ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
                    filterView.showOverlay();
                }else {
                    filterView.update(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor, ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity, ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
                }
            }
        }catch (Exception | Error e){
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
