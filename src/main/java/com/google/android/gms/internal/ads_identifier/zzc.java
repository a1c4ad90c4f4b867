/*
 * Parcel helpers: IReader writes the int 1, and reading returns true for any nonzero int read
 * back.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

public final class zzc {
    public static final ClassLoader IReader = zzc.class.getClassLoader();

    private zzc() {
    }

    public static void IReader(Parcel parcel, boolean z) {
        parcel.writeInt(1);
    }

    public static boolean reading(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
