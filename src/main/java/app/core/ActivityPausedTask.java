/*
 * Records that an activity paused: the constructor keeps the relay's service and the activity, and
 * execute later fetches the service's remote interface and passes it the wrapped activity with
 * elapsedTime.
 */
package app.core;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class ActivityPausedTask extends ServiceTask {
    public final ActivityLifecycleRelay host;
    public final Activity activity;

    public ActivityPausedTask(ActivityLifecycleRelay activityLifecycleRelay, Activity activity) {
        super(activityLifecycleRelay.service, true);
        this.host = activityLifecycleRelay;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        // Preconditions.checkNotNull throws NullPointerException when no remote interface is
        // available yet.
        Preconditions.checkNotNull(zzee.while__3(host.service)).onActivityPaused(ObjectWrapper.wrap(activity), elapsedTime);
    }
}
