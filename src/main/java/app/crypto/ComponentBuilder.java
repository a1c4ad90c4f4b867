/*
 * Fluent zzeuf builder that collects a Context through IReader and a name through zza, each
 * rejecting null and returning this for chaining, then builds a ServiceFactory from the
 * BookModule, context and name in zzc. zzc hands each collected value with its expected class to
 * zzgvw.read before constructing the factory.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.internal.ads.zzciy;
import com.google.android.gms.internal.ads.zzeuf;
import com.google.android.gms.internal.ads.zzeug;
import com.google.android.gms.internal.ads.zzgvw;

import java.util.Objects;

public final class ComponentBuilder implements zzeuf {
    public final BookModule bookModule;
    /**
     * Both stay null until the matching setter runs; zzc reads them as they stand at the time of
     * the call.
     */
    public String name;
    public Context context;

    public ComponentBuilder(BookModule bookModule, zzciy parent) {
        this.bookModule = bookModule;
    }

    @Override
    public final zzeuf IReader(Context context) {
        Objects.requireNonNull(context);
        this.context = context;
        return this;
    }

    @Override
    public final zzeuf zza(String str) {
        Objects.requireNonNull(str);
        this.name = str;
        return this;
    }

    @Override
    public final zzeug zzc() {
        zzgvw.read(this.context, Context.class);
        zzgvw.read(this.name, String.class);
        // The fourth ServiceFactory argument is passed as null.
        return new ServiceFactory(this.bookModule, this.context, this.name, null);
    }
}
