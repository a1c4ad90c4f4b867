/*
 * Holds one zzclt created at class initialization and returns that same instance from every
 * getInstance call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzclt;

public final class ClientFactory {
    public static final zzclt instance = new zzclt();

    public static zzclt getInstance() {
        return instance;
    }
}
