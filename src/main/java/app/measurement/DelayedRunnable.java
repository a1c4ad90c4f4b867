/*
 * Holds a service and a timestamp fixed at construction so a static call on zzko with both can run
 * later as a Runnable.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzko;

public final class DelayedRunnable implements Runnable {
    public final long timestamp;
    public final zzko service;

    public DelayedRunnable(zzko service, long timestamp) {
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zzko.this__3(this.service, this.timestamp);
    }
}
