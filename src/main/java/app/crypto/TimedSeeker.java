/*
 * Seeks through a table by time. seek picks an entry of seekPoints' IReader array using the index
 * zzfn.shin returns, and the next readPosition reports that entry once. createSeekMap builds a
 * zzaaz from table and pendingPosition, so setPendingPosition must be called first.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaaz;
import com.google.android.gms.internal.ads.zzaba;
import com.google.android.gms.internal.ads.zzabb;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfn;

public final class TimedSeeker implements SeekSource {

    public final zzabb table;
    public final zzaba seekPoints;
    public long pendingPosition;
    public long targetOffset;

    public TimedSeeker(zzabb table, zzaba seekPoints) {
        this.table = table;
        this.seekPoints = seekPoints;
        // A value of -1 marks both fields as unset.
        pendingPosition = -1;
        targetOffset = -1;
    }

    public void setPendingPosition(long pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    @Override
    public long readPosition(zzaap input) {
        // A pending target is reported once, encoded as -(target + 2).
        if (targetOffset >= 0) {
            // A target t becomes -(t + 2), so 5000 is reported as -5002. A reported target is
            // therefore at most -2 and never equals -1, which means nothing is pending.
            long position = -(targetOffset + 2);
            targetOffset = -1;
            return position;
        }
        return -1;
    }

    @Override
    public void seek(long timeUs) {
        long[] timestamps = seekPoints.IReader;
        int tsIdx = zzfn.shin(timestamps, timeUs, true, true);
        targetOffset = timestamps[tsIdx];
    }

    @Override
    public zzabn createSeekMap() {
        zzdy.novel(pendingPosition != -1);
        return new zzaaz(table, pendingPosition);
    }
}
