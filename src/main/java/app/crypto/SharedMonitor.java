/*
 * Creates one zzbim at class initialization and returns it from every getInstance call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbim;

public final class SharedMonitor {
    public static final zzbim instance=new zzbim();
    public static zzbim getInstance(){
        return instance;
    }
}
