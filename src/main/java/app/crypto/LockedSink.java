/*
 * While holding target's monitor, zzb casts its argument to zzcrf (anything else throws
 * ClassCastException), passes its read() result to zzejq.read and then calls reading(). zza only
 * acquires and releases the same monitor.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzejq;
import com.google.android.gms.internal.ads.zzeju;

public final class LockedSink implements zzeju {
    public final zzejq target;

    public LockedSink(zzejq target) {
        this.target = target;
    }

    @Override
    public final void zzb(Object config) {
        synchronized (this.target) {
            zzejq.read(target, ((zzcrf)config).read());
            ((zzcrf)config).reading();
        }
    }

    @Override
    public final void zza() {
        synchronized (this.target) {
        }
    }
}
