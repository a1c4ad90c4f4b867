/*
 * Captures a callback, origin, name and boolean so a call on the service's measurement instance
 * can run later as a Runnable.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceBundleRunnable implements Runnable {
    public final String origin;
    public final String name;
    public final zzcf callback;
    public final AppMeasurementDynamiteService service;
    public final boolean flag;

    public ServiceBundleRunnable(AppMeasurementDynamiteService service, zzcf callback, String origin, String name, boolean flag) {
        this.service = service;
        this.callback = callback;
        this.origin = origin;
        this.name = name;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The service's book field is read only at run time and must be non-null then; the four
        // captured values are passed unchanged.
        this.service.book.default__3().interface__3(this.callback, this.origin, this.name, this.flag);
    }
}
