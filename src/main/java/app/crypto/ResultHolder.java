/*
 * Holds one zzfbk, created at class load; getInstance returns that same instance every time.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfbk;

public final class ResultHolder {
    public static final zzfbk instance = new zzfbk();

    public static zzfbk getInstance() {
        return instance;
    }
}
