/*
 * When run, calls throw__3 on the service with the captured timestamp and true, then passes a
 * fresh AtomicReference onward.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetDataRunnable implements Runnable {
    public final long timestamp;
    public final zzij service;

    public ResetDataRunnable(zzij service, long timestamp) {
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.service.throw__3(this.timestamp, true);
        // A new AtomicReference, holding null, is made per run, so no value is shared between
        // runs.
        this.service.IReader.default__3().continue__3(new AtomicReference());
    }
}
