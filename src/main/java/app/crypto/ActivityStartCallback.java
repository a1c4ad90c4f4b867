/*
 * Holds the Activity given at construction and, each time IReader receives an observer, calls that
 * observer's onActivityStarted with it. Only the activity argument is stored.
 */
package app.crypto;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzauk;

/** Notifies lifecycle callbacks that the activity has started. */
public final class ActivityStartCallback implements zzauk {

  /** Started activity. */
  public final Activity activity;

  public ActivityStartCallback(ActivityOwner activityOwner, Activity activity) {
    this.activity = activity;
  }

  @Override
  public void IReader(Application.ActivityLifecycleCallbacks observer) {
    observer.onActivityStarted(activity);
  }
}
