/*
 * Callback that, when D0 receives a zzbfk, has zzbri.story wrap it for the stored zzbri owner and
 * hands the result to onCustomFormatAdLoaded on the listener that zzbri.book returns for that same
 * owner.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbfk;
import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbrg;
import com.google.android.gms.internal.ads.zzbri;

public final class AdLoaderListener extends zzbfw {
    public final zzbri owner;

    public AdLoaderListener(zzbri owner,
                            zzbrg parent) {
        this.owner = owner;
    }

    @Override
    public final void D0(zzbfk zzbfk) {
        zzbri loader = this.owner;
        zzbri.book(loader).onCustomFormatAdLoaded(zzbri.story(loader, zzbfk));
    }
}
