/*
 * Exposes a remote zzci object as a zzhf, forwarding each listened event with its origin, name,
 * params and timestamp as given.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhf;

public final class EventListenerAdapter implements zzhf {
    public final zzci delegate;
    public final AppMeasurementDynamiteService service;

    public EventListenerAdapter(AppMeasurementDynamiteService service, zzci delegate) {
        this.service = service;
        this.delegate = delegate;
    }

    @Override
    public final void IReader(String origin, String name, Bundle params, long timestamp) {
        try {
            this.delegate.default__3(origin, name, params, timestamp);
        } catch (RemoteException e) {
            // The remote failure is swallowed; logging needs the service's book to be non-null, so
            // without it nothing is reported.
            zzge instance = this.service.book;
            if (instance != null) {
                instance.read().final__3().reading("Event listener threw exception", e);
            }
        }
    }
}
