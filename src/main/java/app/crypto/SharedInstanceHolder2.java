/*
 * Holds a single zzejl created when the class initialises, and getInstance returns that same
 * instance on every call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzejl;

public final class SharedInstanceHolder2 {
    public static final zzejl instance = new zzejl();

    public static zzejl getInstance() {
        return instance;
    }
}
