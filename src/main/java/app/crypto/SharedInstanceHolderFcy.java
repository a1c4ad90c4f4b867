/*
 * Holds a single zzfcy created when the class initialises, and getInstance returns that same
 * instance on every call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfcy;

public final class SharedInstanceHolderFcy {
    public static final zzfcy instance = new zzfcy();

    public static zzfcy getInstance() {
        return instance;
    }
}
