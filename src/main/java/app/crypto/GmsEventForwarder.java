/*
 * Handles a zzblf event by posting a zzbmh task, built from this forwarder and the event, to the
 * zzcag.story executor, so the calling thread returns without doing the work.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzblf;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcap;

public final class GmsEventForwarder implements zzcap<zzblf> {
    public final zzbmj delegate;

    public GmsEventForwarder(zzbmj delegate) {
        this.delegate = delegate;
    }

    @Override // com.google.android.gms.internal.ads.zzcap
    public final void zza(zzblf event) {
        zzcag.story.execute(new zzbmh(this, event));
    }
}
