/*
 * Creates one zzbbn at class initialization and returns that same instance from every getInstance
 * call.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbbn;

public final class SharedComponent {
    public static final zzbbn instance=new zzbbn();
    public SharedComponent(){}

    public static zzbbn getInstance(){
        return instance;
    }
}
