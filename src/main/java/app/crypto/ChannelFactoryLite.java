/*
 * Holds one shared zzchv, created at class load and returned by getInstance.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzchv;

public final class ChannelFactoryLite {
    public static final zzchv instance = new zzchv();

    public static zzchv getInstance() {
        return instance;
    }
}
