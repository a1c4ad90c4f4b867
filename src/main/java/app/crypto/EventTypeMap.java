/*
 * Fills a seven-entry int table once at class load, right after calling zzgov.IReader(). The
 * stores cover indices 0 through 6 with values 1 through 7, so index 4 maps to 2 and index 1 maps
 * to 7, the same as AdFormatMap.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgov;

public final class EventTypeMap {
    public static final int[] typeMap;

    static {
        zzgov.IReader();
        typeMap = new int[7];
        try {
            typeMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            typeMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            typeMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            typeMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            typeMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            typeMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
