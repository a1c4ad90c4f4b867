/*
 * Reports true for an int when zzgw.IReader maps it to a nonzero value.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzgw;
import com.google.android.gms.internal.measurement.zzki;

public final class IntFlagConverter implements zzki {
    /**
     * A shared stateless instance, so callers need not allocate their own.
     */
    public static final zzki INSTANCE = new IntFlagConverter();

    @Override // com.google.android.gms.internal.measurement.zzki
    public final boolean reading(int value) {
        return zzgw.IReader(value) != 0;
    }
}
