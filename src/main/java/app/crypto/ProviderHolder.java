/*
 * Creates one zzfcs when the class loads, and every getProvider call returns that same instance.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfcs;

public final class ProviderHolder {
    public static final zzfcs provider = new zzfcs();

    public static zzfcs getProvider() {
        return provider;
    }
}
