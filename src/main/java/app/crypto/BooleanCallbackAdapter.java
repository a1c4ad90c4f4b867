/*
 * Forwards a boolean callback from zzaur to its zzawf owner, calling the static helper path on
 * true and mynovel on false.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaur;
import com.google.android.gms.internal.ads.zzawf;

public final class BooleanCallbackAdapter implements zzaur {
    public final zzawf owner;

    public BooleanCallbackAdapter(zzawf owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(boolean z) {
        if (z) {
            zzawf.path(owner);
        } else {
            zzawf.mynovel(owner);
        }
    }
}
