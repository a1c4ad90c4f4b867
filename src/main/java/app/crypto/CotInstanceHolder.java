/*
 * Creates a single zzcot when the class loads, and getInstance returns that same instance on every
 * call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcot;

public final class CotInstanceHolder {
    public static final zzcot instance = new zzcot();

    public static zzcot getInstance() {
        return instance;
    }
}
