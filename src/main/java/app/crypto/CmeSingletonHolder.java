/*
 * Holds one zzcme, created when the class loads and returned by getInstance.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcme;

public final class CmeSingletonHolder {
    public static final zzcme instance = new zzcme();

    public static zzcme getInstance() {
        return instance;
    }
}
