/*
 * Immutable holder pairing a zzci timeline with start and end positions; it only stores the three
 * values.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzpn;

public final class TimedSegment {
    public final zzci timeline;
    public final long startPosition;
    public final long endPosition;

    public TimedSegment(zzci timeline, long startPosition, long endPosition, zzpn marker) {
        this.timeline = timeline;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
