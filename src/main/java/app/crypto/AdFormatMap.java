/*
 * Builds a fixed seven-slot int table once at class load, after first calling zzgov.IReader().
 * Every index from 0 to 6 gets a distinct value from 1 to 7; for example, slot 3 holds 1 and slot
 * 0 holds 6.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgov;

public final class AdFormatMap {
    public static final int[] formatMap;

    static {
        zzgov.IReader();
        formatMap = new int[7];
        try {
            formatMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            formatMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            formatMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            formatMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            formatMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            formatMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            formatMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
