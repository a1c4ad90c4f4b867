/*
 * Holds one zzclw built when the class loads; getInstance returns that same object each time.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzclw;

public final class ClwHolder {
    public static final zzclw INSTANCE = new zzclw();

    public static zzclw getInstance() {
        return INSTANCE;
    }
}
