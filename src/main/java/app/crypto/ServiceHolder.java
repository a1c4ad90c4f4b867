/*
 * Holds one zzdmi created at class initialization and returns that same instance from every
 * getInstance call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzdmi;

public final class ServiceHolder {
    public static final zzdmi instance = new zzdmi();

    public static zzdmi getInstance() {
        return instance;
    }
}
