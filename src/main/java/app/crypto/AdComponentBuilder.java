/*
 * Collects an ad size, a context and an ad unit id through chained setters, then builds an
 * AdComponent from them plus the module given at construction. Each setter rejects null at once
 * and returns the same builder, so the three calls can come in any order before zzd.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzcji;
import com.google.android.gms.internal.ads.zzevt;
import com.google.android.gms.internal.ads.zzevu;
import com.google.android.gms.internal.ads.zzgvw;

import java.util.Objects;

public final class AdComponentBuilder implements zzevt {
    public String adUnitId;
    public Context context;
    public final BookModule module;
    public zzq adSize;

    @Override // com.google.android.gms.internal.ads.zzevt
    public final zzevt IReader(zzq adSize) {
        this.adSize = Objects.requireNonNull(adSize);
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzevt
    public final zzevt reading(Context context) {
        this.context = Objects.requireNonNull(context);
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzevt
    public final zzevt zzb(String adUnitId) {
        this.adUnitId = Objects.requireNonNull(adUnitId);
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzevt
    public final zzevu zzd() {
        // Each of the three fields is passed to zzgvw.read with its class before construction; the
        // values then go to AdComponent unchanged.
        zzgvw.read(this.context, Context.class);
        zzgvw.read(this.adUnitId, String.class);
        zzgvw.read(this.adSize, zzq.class);
        return new AdComponent(this.module, this.context, this.adUnitId, this.adSize, null);
    }

    /**
     * The access marker is not stored.
     */
    public AdComponentBuilder(BookModule module, zzcji accessMarker) {
        this.module = module;
    }
}
