/*
 * Fills a 7-entry int table once, during class initialization, after calling zzgov.IReader(). Each
 * index 0 through 6 gets a distinct value from 1 to 7. For example, ordinalMap[2] is 3,
 * ordinalMap[6] is 5 and ordinalMap[1] is 7.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumOrdinalMapHolderAlt {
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

    public EnumOrdinalMapHolderAlt() {
    }
}
