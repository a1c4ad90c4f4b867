/*
 * Forwards four-argument events unchanged to a zzhf target.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzch;
import com.google.android.gms.measurement.internal.zzhf;

public final class EventForwarder extends zzch {
    public final zzhf target;

    public EventForwarder(zzhf target) {
        this.target = target;
    }

    @Override
    public final void default__3(String str, String str2, Bundle bundle, long j) {
        this.target.IReader(str, str2, bundle, j);
    }

    @Override
    public final int zzd() {
        // The hash is the target's identity hash, so two forwarders that wrap the same target
        // report the same value.
        return System.identityHashCode(this.target);
    }
}
