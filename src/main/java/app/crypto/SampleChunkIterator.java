/*
 * Walks the chunks of a sample table, pairing each chunk's offset with the sample count of the
 * entry that covers it. The constructor calls novel(12) on both tables, reads the chunk count and
 * the number of sample-to-chunk entries, and requires the first entry to start at chunk 1. Each
 * moveNext reads one offset and, at a chunk where a new entry begins, loads that entry's sample
 * count and the index of the next change.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzce;
import com.google.android.gms.internal.ads.zzfd;

public final class SampleChunkIterator {
    /**
     * Zero by default, so the first moveNext loads the first entry; it becomes -1 once no entries
     * remain, and an index never equals -1.
     */
    public int nextChunkChangeIndex;
    public int samplesInChunk;
    public final zzfd chunkOffsets;
    public long offset;
    public int index;
    public final zzfd sampleToChunk;
    public final boolean longOffsets;
    public int remainingChunkChanges;
    public final int chunkCount;

    public SampleChunkIterator(zzfd sampleToChunk, zzfd chunkOffsets, boolean longOffsets) throws zzce {
        this.sampleToChunk = sampleToChunk;
        this.chunkOffsets = chunkOffsets;
        this.longOffsets = longOffsets;
        chunkOffsets.novel(12);
        this.chunkCount = chunkOffsets.const__3();
        sampleToChunk.novel(12);
        this.remainingChunkChanges = sampleToChunk.const__3();
        zzaas.reading(sampleToChunk.do__3() == 1, "first_chunk must be 1");
        // Starts before the first chunk so that the first moveNext lands on chunk 0.
        this.index = -1;
    }

    // Advances to the next chunk; returns false once every chunk has been visited.
    public final boolean moveNext() {
        int nextIndex = this.index + 1;
        this.index = nextIndex;
        if (nextIndex == this.chunkCount) {
            return false;
        }
        // longOffsets picks which reader supplies the offset; an offset is read on every call, so
        // the table is consumed in order.
        this.offset = this.longOffsets ? this.chunkOffsets.import__3() : this.chunkOffsets.while__3();
        if (this.index == this.nextChunkChangeIndex) {
            this.samplesInChunk = this.sampleToChunk.const__3();
            this.sampleToChunk.path(4);
            int remaining = this.remainingChunkChanges - 1;
            this.remainingChunkChanges = remaining;
            int nextChange = -1;
            if (remaining > 0) {
                // first_chunk is one-based, hence the minus one: with entries (1, 10) and (3, 5),
                // chunks 0 and 1 get 10 samples, the change is set for index 2, chunk 2 gets 5,
                // and with no entries left the change index becomes -1.
                nextChange = -1 + this.sampleToChunk.const__3();
            }
            this.nextChunkChangeIndex = nextChange;
        }
        return true;
    }
}
