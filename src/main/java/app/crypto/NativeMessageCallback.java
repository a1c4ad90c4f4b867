/*
 * Future callback that, on success, treats the result as a zzcfb and calls its native__3 with the
 * fixed name "sendMessageToNativeJs" and the stored params. The failure callback has an empty
 * body.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.Map;

public final class NativeMessageCallback implements zzfvn {

    public final String messageName;
    public final Map params;

    // The owner and name arguments are ignored; the message name is fixed.
    public NativeMessageCallback(zzdlz owner, String name, Map map) {
        this.messageName = "sendMessageToNativeJs";
        this.params = map;
    }

    @Override
    public final void zza(Throwable ignored) {
    }

    @Override
    public final void zzb(Object webView) {
        ((zzcfb) webView).native__3(this.messageName, this.params);
    }
}
