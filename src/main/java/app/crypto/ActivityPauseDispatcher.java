/*
 * Delivers a pause event for one stored activity: IReader calls onActivityPaused with that
 * activity on whatever lifecycle callbacks object it is handed.
 */
package app.crypto;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzarf;

public final class ActivityPauseDispatcher implements zzarf {
   public final Activity activity;

   public ActivityPauseDispatcher(ActivityTracker tracker, Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void IReader(Application.ActivityLifecycleCallbacks callbacks) {
      callbacks.onActivityPaused(this.activity);
   }
}
