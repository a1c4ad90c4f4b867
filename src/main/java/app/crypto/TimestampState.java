/*
 * Holds first and last timestamps and a fresh zzfk(10) for each instance. UNSET sets both
 * timestamps to -9223372036854775807, which is Long.MIN_VALUE + 1.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfk;

public final class TimestampState {
    public static final TimestampState UNSET = new TimestampState(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);

    public final long firstTimestamp;
    public final long lastTimestamp;
    public final zzfk timestamps;

    public TimestampState(long firstTimestamp, long lastTimestamp, long samplePts) {
        this.firstTimestamp = firstTimestamp;
        this.lastTimestamp = lastTimestamp;
        this.timestamps = new zzfk(10);
    }
}
