/*
 * Sends a health-data report to the service's remote interface with the fixed level 5, the origin,
 * the wrapped first object, and wrapped nulls in the two remaining slots.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class LogHealthDataTask extends ServiceTask {
    public final Object value;
    public final String origin;
    public final zzee service;

    public LogHealthDataTask(zzee appMeasurement, boolean flag, int level, String origin, Object first, Object second, Object third) {
        super(appMeasurement, false);
        this.service = appMeasurement;
        this.origin = origin;
        this.value = first;
    }

    @Override
    public final void execute() throws RemoteException {
        // Preconditions.checkNotNull throws NullPointerException when no remote interface is
        // available, so execute fails before any call.
        Preconditions.checkNotNull(zzee.while__3(service)).logHealthData(5, origin, ObjectWrapper.wrap(value), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }
}
