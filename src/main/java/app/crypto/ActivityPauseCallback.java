/*
 * Holds one Activity and, whenever IReader receives a lifecycle callbacks object, reports that
 * stored activity to it as paused.
 */
package app.crypto;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzauk;

public final class ActivityPauseCallback implements zzauk {
    public final Activity activity;

    public ActivityPauseCallback(ActivityTracker owner, Activity activity) {
        this.activity = activity;
    }

    public final void IReader(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityPaused(activity);
    }
}
