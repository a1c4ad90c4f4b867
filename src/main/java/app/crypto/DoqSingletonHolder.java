/*
 * Holds one zzdoq, created when the class loads and returned by getInstance.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzdoq;

public final class DoqSingletonHolder {
    public static final zzdoq instance = new zzdoq();

    public static zzdoq getInstance() {
        return instance;
    }
}
