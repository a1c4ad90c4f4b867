/*
 * Wires a small dependency graph. The constructor wraps this component and the zzbjf source in
 * zzgvp providers and builds a zzdrh reader on the source provider. It then passes a zzdrj made
 * from the self provider and the reader through zzgvn.reading, and zzd returns that result cast to
 * zzdri. zzb builds a new ComponentImpl3 from the module and this component on each call. The
 * static accessors give other classes the context and a zzdrh wrapper of the raw source.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbjf;
import com.google.android.gms.internal.ads.zzcjy;
import com.google.android.gms.internal.ads.zzdrc;
import com.google.android.gms.internal.ads.zzdrg;
import com.google.android.gms.internal.ads.zzdrh;
import com.google.android.gms.internal.ads.zzdri;
import com.google.android.gms.internal.ads.zzdrj;
import com.google.android.gms.internal.ads.zzdrl;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

public final class DependencyComponent implements zzdrl {
    public final BookModule module;
    public final Context context;
    public final zzbjf source;
    /**
     * Refers to this same object; it is passed as the component argument when zzb builds a
     * ComponentImpl3.
     */
    public final DependencyComponent self = this;
    public final zzgwb selfProvider;
    public final zzgwb sourceProvider;
    public final zzgwb reader;
    public final zzgwb combined;

    public DependencyComponent(final BookModule module,
                        Context context,
                        zzbjf source,
                        zzcjy unused) {
        this.module = module;
        this.context = context;
        this.source = source;
        // reader and combined are built from the providers assigned just before them, so these
        // assignments must stay in this order.
        this.selfProvider = zzgvp.IReader(this);
        this.sourceProvider = zzgvp.IReader(source);
        this.reader = new zzdrh(this.sourceProvider);
        this.combined = zzgvn.reading(new zzdrj(
                this.selfProvider,
                this.reader));
    }

    @Override
    public final zzdri zzd() {
        return (zzdri) this.combined.zzb();
    }

    public static Context getContext(DependencyComponent component) {
        return component.context;
    }

    /**
     * Wraps the raw source object directly, not sourceProvider, so the result does not go through
     * the provider graph.
     */
    public static zzdrg createSourceWrapper(DependencyComponent component) {
        return zzdrh.reading(component.source);
    }

    @Override
    public final zzdrc zzb() {
        // Returns a new instance on every call, with null as the third argument.
        return new ComponentImpl3(this.module, this.self, null);
    }
}
