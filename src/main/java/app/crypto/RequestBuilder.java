/*
 * Builder that stores a zzern request through IReader. zzb then passes that request and
 * zzern.class to zzgvw.read and builds a RequestComponent from the module and the request. Set the
 * request before calling zzb.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcik;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzery;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzgvw;

public final class RequestBuilder implements zzery {
    public final AdsComponent module;
    public zzern request;
    @Override
    public final zzery IReader(zzern request) {
        this.request = request;
        return this;
    }
    @Override
    public final zzerz zzb() {
        zzgvw.read(this.request, zzern.class);
        return new RequestComponent(module, this.request, null);
    }

    public RequestBuilder(AdsComponent module, zzcik component) {
        this.module = module;
    }
}
