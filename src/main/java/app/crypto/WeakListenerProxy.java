/*
 * Forwards events to delegate, passing the weakly held target in place of the caller's object, so
 * the target stays collectable. Once the target is gone, the next event calls composer.shin with
 * eventId and this object instead of forwarding it.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdlx;
import com.google.android.gms.internal.ads.zzdlz;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakListenerProxy implements zzbii {
    public final zzdlz composer;
    public final WeakReference targetRef;
    public final String eventId;
    public final zzbii delegate;

    public WeakListenerProxy(zzdlz composer, WeakReference weakReference, String str, zzbii delegate, zzdlx unused) {
        this.composer = composer;
        this.targetRef = weakReference;
        this.eventId = str;
        this.delegate = delegate;
    }

    @Override
    public final void IReader(Object obj, Map map) {
        Object obj2 = this.targetRef.get();
        if (obj2 == null) {
            this.composer.shin(this.eventId, this);
            return;
        }
        this.delegate.IReader(obj2, map);
    }
}
