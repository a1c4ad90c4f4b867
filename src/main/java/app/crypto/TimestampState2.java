/*
 * Immutable snapshot of positions and end flags within a zztl timeline. The constructor checks two
 * implications between the flags. The with-methods return copies that differ in one position, or
 * the same instance when nothing changes. equals and hashCode cover the timeline, the four longs
 * and three of the flags, with the timeline compared through zzfn.reading.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zztl;

public final class TimestampState2 {
    public final zztl timeline;
    public final long startPosition;
    public final long requestedPosition;
    public final long endPosition;
    public final long duration;
    public final boolean followedBySameStream;
    public final boolean lastInPeriod;
    public final boolean lastInWindow;
    public final boolean isFinal;

    public TimestampState2(zztl timeline, long startPosition, long requestedPosition, long endPosition, long duration,
            boolean followedBySameStream, boolean lastInPeriod, boolean lastInWindow, boolean isFinal) {
        // The argument is true only when isFinal implies lastInPeriod; the next line does the same
        // for lastInWindow.
        zzdy.book(!isFinal || lastInPeriod);
        zzdy.book(!lastInWindow || lastInPeriod);
        this.timeline = timeline;
        this.startPosition = startPosition;
        this.requestedPosition = requestedPosition;
        this.endPosition = endPosition;
        this.duration = duration;
        this.followedBySameStream = false;
        this.lastInPeriod = lastInPeriod;
        this.lastInWindow = lastInWindow;
        this.isFinal = isFinal;
    }

    public final TimestampState2 withStartPosition(long position) {
        if (position == this.startPosition) {
            // Returning this for an unchanged value avoids an allocation and keeps identity, which
            // the this == obj shortcut in equals benefits from.
            return this;
        }
        return new TimestampState2(this.timeline, position, this.requestedPosition, this.endPosition, this.duration, false, this.lastInPeriod, this.lastInWindow, this.isFinal);
    }

    public final TimestampState2 withRequestedPosition(long position) {
        if (position == this.requestedPosition) {
            return this;
        }
        return new TimestampState2(this.timeline, this.startPosition, position, this.endPosition, this.duration, false, this.lastInPeriod, this.lastInWindow, this.isFinal);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TimestampState2.class == obj.getClass()) {
            TimestampState2 other = (TimestampState2) obj;
            return this.startPosition == other.startPosition && this.requestedPosition == other.requestedPosition && this.endPosition == other.endPosition && this.duration == other.duration && this.lastInPeriod == other.lastInPeriod && this.lastInWindow == other.lastInWindow && this.isFinal == other.isFinal && zzfn.reading(this.timeline, other.timeline);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A 31-based chain seeded with 17 (527 is 17*31). Multiplying by 961 (31*31) steps over
        // one slot that adds nothing. Each long is cut to its low 32 bits, so positions 5 and
        // 2^32+5 hash alike.
        return (((((((this.timeline.hashCode() + 527) * 31 + (int) this.startPosition) * 31 + (int) this.requestedPosition) * 31
                + (int) this.endPosition) * 31 + (int) this.duration) * 961 + (this.lastInPeriod ? 1 : 0)) * 31
                + (this.lastInWindow ? 1 : 0)) * 31 + (this.isFinal ? 1 : 0);
    }
}
