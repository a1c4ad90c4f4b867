package app.crypto;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbza;

/**
 * State 3 throttles; refresh clears it to 1 once the delay has passed and turns a pending 2 into
 * 3. Both fields are volatile, so reads outside the lock see the latest writes.
 */
public final class RefreshThrottle {

    public final Object lock = new Object();

    public volatile int state = 1;

    public volatile long lastUpdate = 0;

    public RefreshThrottle() {}

    public RefreshThrottle(zzbza rewardedVideoAdRequest) {}

    public final void refresh() {
        long d = zzt.zzB().IReader();
        // Leave the throttled state (3) once the configured delay has passed.
        synchronized (lock) {
            if (state != 3) {
                // do nothing
            } else if (lastUpdate + (Long) zzba.zzc().reading(zzbbk.G4) > d) {
                // do nothing
            } else {
                state = 1;
            }
        }

        long e = zzt.zzB().IReader();
        synchronized (lock) {
            // Only a pending refresh (2) starts a new throttle period.
            if (state != 2) {
                return;
            }
            state = 3;
            if (state == 3) {
                // Start of the throttle period, compared with the delay on a later refresh.
                lastUpdate = e;
            }
        }
    }
}
