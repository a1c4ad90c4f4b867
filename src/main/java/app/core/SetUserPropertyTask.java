/*
 * Holds one user property until the task runs, then sends origin, name, the wrapped value, the
 * persist flag and the inherited timestamp to the service's remote interface, which must be
 * non-null.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class SetUserPropertyTask extends ServiceTask {
    public final zzee service;
    public final boolean persist;
    public final String origin;
    public final Object value;
    public final String name;

    public SetUserPropertyTask(zzee appMeasurement, String origin, String name, Object value, boolean persist) {
        super(appMeasurement, true);
        this.service = appMeasurement;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.persist = persist;
    }

    @Override
    public final void execute() throws RemoteException {
        // The value is wrapped with ObjectWrapper so it can cross the remote interface as an
        // object handle.
        Preconditions.checkNotNull(zzee.while__3(service)).setUserProperty(origin, name, ObjectWrapper.wrap(value), persist, timestamp);
    }
}
