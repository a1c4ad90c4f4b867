/*
 * Creates one zzfdc when the class loads, and getInstance returns that instance.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfdc;

public final class Holder {
    public static final zzfdc INSTANCE = new zzfdc();

    public static zzfdc getInstance() {
        return INSTANCE;
    }
}
