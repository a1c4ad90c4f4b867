/*
 * A fluent builder that collects a Context and a zzbjf, then builds a DependencyComponent from
 * them and from the module given to its constructor. Both setters reject null and return this, so
 * calls can be chained.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbjf;
import com.google.android.gms.internal.ads.zzcjw;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdrl;
import com.google.android.gms.internal.ads.zzgvw;

import java.util.Objects;

public final class ComponentBuilder2 implements zzdrk {
    public zzbjf buildInfo;
    public Context context;
    public final BookModule bookModule;

    @Override
    public final zzdrk IReader(Context context) {
        Objects.requireNonNull(context);
        this.context = context;
        return this;
    }

    @Override
    public final zzdrk reading(zzbjf buildInfo) {
        Objects.requireNonNull(buildInfo);
        this.buildInfo = buildInfo;
        return this;
    }

    @Override
    public final zzdrl zzc() {
        // Both values must already be set, and zzgvw.read is called on each, with its expected
        // class, before the component is built.
        zzgvw.read(this.context, Context.class);
        zzgvw.read(this.buildInfo, zzbjf.class);
        return new DependencyComponent(this.bookModule, this.context, this.buildInfo, null);
    }

    /**
     * The parent argument is not kept.
     */
    public ComponentBuilder2(BookModule bookModule, zzcjw parent) {
        this.bookModule = bookModule;
    }
}
