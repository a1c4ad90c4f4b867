/*
 * Holds a single zzeab, created at class initialization, which getInstance returns on every call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzeab;

public final class DefaultInstanceHolder {
    public static final zzeab INSTANCE = new zzeab();

    public static zzeab getInstance() {
        return INSTANCE;
    }
}
