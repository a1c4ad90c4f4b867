/*
 * Holds one zzczr built when the class loads; getInstance returns that same object each time.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzczr;

public final class CzrHolder {
    public static final zzczr INSTANCE = new zzczr();

    public static zzczr getInstance() {
        return INSTANCE;
    }
}
