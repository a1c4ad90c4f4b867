/*
 * Static lookup table that maps indexes 0 to 6 to case numbers 1 to 7; it is filled once when the
 * class loads, right after zzgov.IReader is called. For example, ordinalMap[3] is 1 and
 * ordinalMap[0] is 6. Any slot left unassigned would read 0, but here all seven slots are set.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumMapping {
    public static final int[] ordinalMap;

    static {
        zzgov.IReader();
        ordinalMap = new int[7];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
