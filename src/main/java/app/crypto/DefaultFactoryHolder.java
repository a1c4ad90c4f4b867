/*
 * Holds a single zzfda, created at class initialization, which getInstance returns on every call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfda;

public final class DefaultFactoryHolder {
    public static final zzfda INSTANCE = new zzfda();

    public static zzfda getInstance() {
        return INSTANCE;
    }
}
