/*
 * Fills a 7-entry int table once, during class initialization, after calling zzgov.IReader().
 * Indexes 0 through 6 receive distinct values 1 through 7, so no slot stays 0. For example,
 * ordinalMap[3] is 1, ordinalMap[4] is 2 and ordinalMap[0] is 6.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumOrdinalMapHolder {
    public static final int[] ordinalMap;

    static {
        zzgov.IReader();
        ordinalMap = new int[7];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }

    public EnumOrdinalMapHolder() {
    }
}
