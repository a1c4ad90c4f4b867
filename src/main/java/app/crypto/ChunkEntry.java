/*
 * Holds one chunk-table entry: parse reads the first-chunk value, then the samples-per-chunk
 * value, from a buffer and resets pending to zero.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzacc;
import com.google.android.gms.internal.ads.zzfd;

public final class ChunkEntry {
    public int firstChunk;

    public int pending;

    public int samplesPerChunk;

    public ChunkEntry() {
    }

    public final void parse(zzfd buffer) {
        this.firstChunk = buffer.for__3();
        this.samplesPerChunk = buffer.for__3();
        this.pending = 0;
    }

    public ChunkEntry(zzacc unused) {
    }
}
