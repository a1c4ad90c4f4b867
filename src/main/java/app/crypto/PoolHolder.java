/*
 * Keeps one zzdpw, created at class load and returned by getInstance.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzdpw;

public final class PoolHolder {
    public static final zzdpw instance = new zzdpw();

    public static zzdpw getInstance() {
        return instance;
    }
}
