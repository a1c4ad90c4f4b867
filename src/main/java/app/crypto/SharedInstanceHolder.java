/*
 * Creates one zzcqe at class initialization; getInstance returns that same object.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcqe;

public final class SharedInstanceHolder {
    public static final zzcqe INSTANCE = new zzcqe();

    public static zzcqe getInstance() {
        return INSTANCE;
    }
}
