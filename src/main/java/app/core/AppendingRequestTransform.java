/*
 * Implements RequestTransform: each apply call takes a builder from the stored one via IReader(),
 * adds the request under the stored name, and returns that builder.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public final class AppendingRequestTransform implements RequestTransform {
    public final String name;
    public final zzg builder;

    @Override
    public final zzg apply(zzap request) {
        zzg builder = this.builder.IReader();
        builder.novel(name, request);
        return builder;
    }

    public AppendingRequestTransform(zzg builder, String name) {
        this.builder = builder;
        this.name = name;
    }
}
