/*
 * Replays an activity-destroyed event: IReader passes the stored Activity to onActivityDestroyed
 * on whatever lifecycle callbacks object it is given, once per call.
 */
package app.crypto;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzarf;

public final class ActivityDestroyCallback implements zzarf {
    public final Activity activity;
    @Override
    public final void IReader(Application.ActivityLifecycleCallbacks link) {
        link.onActivityDestroyed(activity);
    }

    public ActivityDestroyCallback(LifecycleTracker tracker, Activity activity) {
        this.activity = activity;
    }
}
