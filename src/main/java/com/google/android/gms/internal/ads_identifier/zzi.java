/*
 * Keeps a zzh in a volatile static field so a replacement is seen across threads; it starts as a
 * DefaultDelegate.
 */
package com.google.android.gms.internal.ads_identifier;

import android.annotation.TargetApi;

import adsid.DefaultDelegate;

public final class zzi {
    public static volatile zzh IReader = new DefaultDelegate();

    public static void reading(int i) {
    }

    @TargetApi(28)
    public static void IReader() {
    }
}
