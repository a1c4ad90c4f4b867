/*
 * Holds the default zzb scheduler and a volatile current one, which starts as the same object and
 * is returned by IReader().
 */
package com.google.android.gms.internal.cloudmessaging;

import messagingsupport.DefaultScheduler;

public final class zze {
    public static final zzb IReader;
    public static volatile zzb reading;

    public static zzb IReader() {
        return reading;
    }

    static {
        IReader = new DefaultScheduler(null);
        reading = IReader;
    }
}
