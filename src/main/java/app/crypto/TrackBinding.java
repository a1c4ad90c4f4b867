/*
 * Ties a zztn source, a zztm sink and an EventForwarder together in final fields, with no behavior
 * of its own.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zztm;
import com.google.android.gms.internal.ads.zztn;

public final class TrackBinding {
    public final zztn source;
    public final zztm sink;
    public final EventForwarder forwarder;

    public TrackBinding(zztn source, zztm sink, EventForwarder forwarder) {
        this.source = source;
        this.sink = sink;
        this.forwarder = forwarder;
    }
}
