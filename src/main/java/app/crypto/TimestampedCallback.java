/*
 * Pairs a callback with the value of zzt.zzB().IReader() taken when the object is built, since the
 * field initializer runs during construction.
 */
package app.crypto;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbul;
import com.google.android.gms.internal.ads.zzbuo;

public final class TimestampedCallback {
    public final zzbul callback;
    public final long timestamp = zzt.zzB().IReader();

    public TimestampedCallback(zzbuo parent, zzbul callback) {
        this.callback = callback;
    }
}
