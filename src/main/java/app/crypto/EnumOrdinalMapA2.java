/*
 * Fills a seven-slot int table once, when the class loads, giving each slot from 0 to 6 a distinct
 * value from 1 to 7.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgov;

// Maps zzgov ordinals to local switch indices.
public final class EnumOrdinalMapA2 {
    public static final int[] ordinalMap;

    static {
        zzgov.IReader();
        // Size 7 matches the indices 0 to 6 written below, and an index of 7 or more throws
        // ArrayIndexOutOfBoundsException. Every slot is written, for example ordinalMap[3] = 1 and
        // ordinalMap[0] = 6, so no lookup in range sees the default 0.
        ordinalMap = new int[7];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
