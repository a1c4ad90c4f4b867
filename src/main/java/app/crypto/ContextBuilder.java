/*
 * Builder that collects an optional name and a required Context through chained setters. zzc then
 * passes the stored context to zzgvw.read and builds a ContextComponent from the module, context
 * and name. Call IReader before zzc.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.internal.ads.zzckk;
import com.google.android.gms.internal.ads.zzeyy;
import com.google.android.gms.internal.ads.zzeyz;
import com.google.android.gms.internal.ads.zzgvw;

import java.util.Objects;

public final class ContextBuilder implements zzeyy {

    public final AdsComponent module;
    public String name;
    public Context context;

    @Override
    public final zzeyy zza(String name) {
        this.name = name;
        return this;
    }
    @Override
    public final zzeyy IReader(Context context) {
        // A null context throws NullPointerException here, at the setter, not later when the
        // component is built.
        Objects.requireNonNull(context);
        this.context = context;
        return this;
    }
    @Override
    public final zzeyz zzc() {
        zzgvw.read(this.context, Context.class);
        return new ContextComponent(this.module, this.context, this.name, null);
    }

    public ContextBuilder(AdsComponent module, zzckk component) {
        this.module = module;
    }
}
