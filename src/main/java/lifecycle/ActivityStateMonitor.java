/*
 * Tracks which activity is resumed and whether the app is in the foreground by counting started
 * activities, and fans each lifecycle event out to registered listeners. Listeners are copied
 * under the list lock before each dispatch, so callbacks run without holding it. A configuration
 * change is excluded from the count by a flag set on stop and cleared on the following start.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import appstate.ActivityStateListener;
import util.AppContext;

public class ActivityStateMonitor implements Application.ActivityLifecycleCallbacks, appstate.ActivityStateTracker {

    public final ArrayList<ActivityStateListener> listeners = new ArrayList<>();
    /**
     * Weak, so a finished activity is not kept alive; a cleared referent yields an empty name.
     */
    public WeakReference<Activity> currentActivity;

    /**
     * Volatile so isForeground sees the latest value from any thread.
     */
    public volatile boolean foreground;
    public int startedCount;
    public boolean configChanging;

    public ActivityStateMonitor() {
        Application app = AppContext.getApplication();
        // Unregistering first keeps the monitor from being registered twice with the same
        // application.
        app.unregisterActivityLifecycleCallbacks(this);
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public String getCurrentActivityName() {
        if (currentActivity == null) return "";
        Activity activity = currentActivity.get();
        if (activity != null) {
            return activity.getClass().getCanonicalName();
        } else {
            return "";
        }
    }


    @Override
    public void addListener(ActivityStateListener body) {
        synchronized (listeners) {
            listeners.add(body);
        }
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    public final Object[] snapshotListeners() {
        Object[] array = null;
        synchronized (listeners) {
            int size = listeners.size();
            if (size > 0) {
                // Copying lets a listener add listeners during dispatch without a
                // ConcurrentModificationException; a newly added listener is first called on the
                // next event.
                array = listeners.toArray();
            }
        }
        if (array == null) {
            return new Object[]{};
        } else {
            return array;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        for (Object activityBody : snapshotListeners()) {
            ((ActivityStateListener) activityBody).onCreated(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Object activityBody : snapshotListeners()) {
            ((ActivityStateListener) activityBody).onPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        for (Object activityBody : snapshotListeners()) {
            ((ActivityStateListener) activityBody).onResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Object activityBody : snapshotListeners()) {
            ((ActivityStateListener) activityBody).onActivityStarted(activity);
        }
        // 配置变更导致的重启不计入前台计数.
        if (configChanging) {
            configChanging = false;
            return;
        }
        // Example: A starts (count 1, foreground), B starts (2), A stops (1); only when B stops
        // too does the count reach 0 and onBackground fire.
        startedCount += 1;
        if (startedCount == 1) {
            foreground = true;
            for (Object activityBody : snapshotListeners()) {
                ((ActivityStateListener) activityBody).onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            // Skips the decrement; the recreated activity's onActivityStarted clears the flag and
            // skips the increment, keeping the count unchanged across rotation.
            configChanging = true;
            return;
        }

        startedCount -= 1;
        if (startedCount == 0) {
            foreground = false;
            for (Object activityBody : snapshotListeners()) {
                ((ActivityStateListener) activityBody).onBackground(activity);
            }
        }
    }
}
