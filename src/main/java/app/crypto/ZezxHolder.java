/*
 * Holds one shared zzezx instance, created when the class loads.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzezx;

public final class ZezxHolder {
    public static final zzezx INSTANCE = new zzezx();

    public static zzezx getInstance() {
        return INSTANCE;
    }
}
