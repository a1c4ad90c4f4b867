/*
 * Holds a single zzdtw, created when the class loads and shared through getInstance.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzdtw;

public final class SharedDtw {
    public static final zzdtw instance = new zzdtw();

    public static zzdtw getInstance() {
        return instance;
    }
}
