/*
 * Holds one shared zzcmc instance, created when the class loads.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcmc;

public final class CmcHolder {
    public static final zzcmc INSTANCE = new zzcmc();

    public static zzcmc getInstance() {
        return INSTANCE;
    }
}
