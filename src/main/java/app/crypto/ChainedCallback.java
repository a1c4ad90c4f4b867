/*
 * Wraps a zzfvn callback for a zzcrt owner. A failure goes straight to the delegate and then to
 * zzcrt.read on the owner. A success is cast to zzcrm, and its IReader field is handed with the
 * delegate to zzcrt.reading.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcrm;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ChainedCallback implements zzfvn {
    public final zzcrt owner;
    public final zzfvn delegate;
    @Override
    public final void zza(Throwable t) {
        delegate.zza(t);
        zzcrt.read(owner);
    }
    @Override
    public final void zzb(Object result) {
        // A result of any other type fails here with ClassCastException before the owner is
        // reached.
        zzcrm email = (zzcrm) result;
        zzcrt.reading(owner, email.IReader, delegate);
    }

    public ChainedCallback(zzcrt owner, zzfvn delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }
}
