/*
 * Holds a byte array as a zzjh, along with a read position, a pending count and a limit that
 * starts at Integer.MAX_VALUE. The constructor keeps only the array and starts at position 0.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzje;
import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzko;

public final class ByteReader extends zzjh {
    public final byte[] buffer;
    public int position;
    public int pending;
    public int limit = Integer.MAX_VALUE;

    public ByteReader(byte[] buffer, int offset, int length, boolean flag, zzje unused) {
        super(null);
        this.buffer = buffer;
        this.position = 0;
    }

    // clears the limit and returns the previous one
    public final int resetLimit(int newLimit) throws zzko {
        int oldLimit = this.limit;
        this.limit = 0;
        // The pending count is folded into the position first. For example, position 3 and pending
        // 2 give 5. Any positive result then moves into pending, and position returns to 0.
        int end = this.position + this.pending;
        this.position = end;
        if (this.position > 0) {
            this.pending = this.position;
            this.position = 0;
        } else {
            this.pending = 0;
        }
        return oldLimit;
    }
}
