/*
 * Holds a seven-slot int table built once at class load, after zzgov.IReader() runs. Each index 0
 * to 6 maps to a distinct value from 1 to 7; for example, index 3 holds 1 and index 0 holds 6.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumOrdinalMap {

    public static final int[] ORDINALS;

    // Lookup table filled once zzgov has been loaded.
    static {
        zzgov.IReader();
        ORDINALS = new int[7];
        try {
            ORDINALS[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
