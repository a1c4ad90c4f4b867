/*
 * Captures a callback, an event and an origin string so a call on the service's measurement
 * instance can run later as a Runnable.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaw;

public final class ConditionalPropertyRunnable implements Runnable {
    public final zzaw event;
    public final String origin;
    public final zzcf callback;
    public final AppMeasurementDynamiteService service;

    public ConditionalPropertyRunnable(AppMeasurementDynamiteService service, zzcf callback, zzaw event, String origin) {
        this.service = service;
        this.callback = callback;
        this.event = event;
        this.origin = origin;
    }

    @Override
    public final void run() {
        // The service's book field is read when the task runs, not at construction, so it must be
        // non-null by then; the three captured values pass through unchanged.
        this.service.book.default__3().else__3(this.callback, this.event, this.origin);
    }
}
