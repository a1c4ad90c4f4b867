/*
 * Keeps a single zzduu, built at class load and returned by getInstance.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzduu;

public final class QueueHolder {
    public static final zzduu instance = new zzduu();

    public static zzduu getInstance() {
        return instance;
    }
}
