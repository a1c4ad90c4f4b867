/*
 * Holds one shared zzdoo instance, created when the class loads.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzdoo;

public final class DooHolder {
    public static final zzdoo INSTANCE = new zzdoo();

    public static zzdoo getInstance() {
        return INSTANCE;
    }
}
