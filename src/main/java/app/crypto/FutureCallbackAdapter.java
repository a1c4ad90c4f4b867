/*
 * Adapts a future's outcome to the handler reached through zzfdv.read on the owner's novel field,
 * reporting failure or success for the same item.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfdu;
import com.google.android.gms.internal.ads.zzfdv;
import com.google.android.gms.internal.ads.zzfvn;

public final class FutureCallbackAdapter implements zzfvn {
    public final zzfdu owner;
    public final zzfdi item;

    public FutureCallbackAdapter(zzfdu owner, zzfdi item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void zza(Throwable th) {
        zzfdv.read(this.owner.novel).this__3(this.item, th);
    }

    @Override
    public final void zzb(Object obj) {
        // The success value is discarded; only the item is passed on.
        zzfdv.read(this.owner.novel).i(this.item);
    }
}
