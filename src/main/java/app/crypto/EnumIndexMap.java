/*
 * Builds, once at class load, an int array that turns ordinals 0 to 6 into case numbers 1 to 7.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgov;

/**
 * Lookup table that maps enum ordinals to the case numbers of a switch statement.
 */
public final class EnumIndexMap {
    public static final int[] ordinals;

    static {
        // zzgov.IReader() runs before the array is filled.
        zzgov.IReader();
        int[] map = new int[7];
        // Each assignment has its own guard, so an error there leaves only that slot at its
        // default of 0. For example, ordinal 3 gives case 1 and ordinal 0 gives case 6.
        try {
            map[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[0] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[1] = 7;
        } catch (NoSuchFieldError ignored) {}

        ordinals = map;
    }
}
