/*
 * Wraps a zzbii so that IReader hands the stored target, rather than the object it received, to
 * the wrapped handler along with the same map.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbln;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class DelegatingHandler implements zzbii {
    public final zzbln target;
    public final zzbii handler;

    public DelegatingHandler(zzbln target, zzbii handler) {
        this.target = target;
        this.handler = handler;
    }

    public final void IReader(Object o, Map map) {
        // If o is not a zzcfb, the cast throws ClassCastException before anything is delegated.
        zzcfb view = (zzcfb) o;
        this.handler.IReader(this.target, map);
    }

    public static zzbii getHandler(DelegatingHandler delegatingHandler) {
        return delegatingHandler.handler;
    }
}
