/*
 * Callback for a string result. On success it builds a zzby from the owner's context, the book
 * field of owner.zzn() and the result cast to String, then calls zzb on it; failures are ignored.
 */
package app.crypto;

import com.google.android.gms.ads.internal.util.zzby;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzfvn;

public final class StringResultHandler implements zzfvn {
    public final zzcfb owner;
    @Override
    public final void zza(Throwable error) { }
    @Override
    public final void zzb(Object encodedResponse) {
        zzby utils = new zzby(owner.getContext(), owner.zzn().book,
                (String) encodedResponse);
        utils.zzb();
    }

    public StringResultHandler(zzcfb owner) {
        this.owner = owner;
    }
}
