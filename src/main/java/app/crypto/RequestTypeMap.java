/*
 * Fills a seven-slot int table in its static initializer, after zzgov.IReader() has run. Indices 0
 * to 6 receive the values 1 to 7 in a fixed order: 3 gets 1, 4 gets 2, 2 gets 3, 5 gets 4, 6 gets
 * 5, 0 gets 6 and 1 gets 7.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgov;

public final class RequestTypeMap {
    public static final int[] requestMap;

    static {
        zzgov.IReader();
        requestMap = new int[7];
        try {
            requestMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            requestMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            requestMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            requestMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            requestMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            requestMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            requestMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
