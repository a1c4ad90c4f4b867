/*
 * Holds one shared zzdet instance, created when the class loads.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzdet;

public final class DetHolder {
    public static final zzdet INSTANCE = new zzdet();

    public static zzdet getInstance() {
        return INSTANCE;
    }
}
