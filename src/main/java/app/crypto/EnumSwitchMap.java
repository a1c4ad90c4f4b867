/*
 * After calling zzgov.IReader(), fills a seven-slot table at class load that maps positions 0 to 6
 * onto case numbers 1 to 7. Each store is guarded by a NoSuchFieldError catch, so a failed store
 * leaves that slot at 0, which matches no case.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumSwitchMap {
    // Maps enum ordinals to switch case indices
    public static final int[] ordinals;

    static {
        zzgov.IReader();
        ordinals = new int[7];
        try {
            // The resulting mapping is 3 to 1, 4 to 2, 2 to 3, 5 to 4, 6 to 5, 0 to 6 and 1 to 7.
            ordinals[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
