/*
 * Holds a single zzdpd, created when the class loads and shared through getInstance.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzdpd;

public final class SharedDpd {
    public static final zzdpd instance = new zzdpd();

    public static zzdpd getInstance() {
        return instance;
    }
}
