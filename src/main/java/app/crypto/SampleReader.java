/*
 * Reads per-sample sizes from a data box. When format is 8 or 16, each call reads one value; any
 * other format is read as two 4-bit sizes packed into each byte. fixedSampleSize returns -1, so
 * callers must ask for each size in turn.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfd;

public final class SampleReader implements SampleSizeReader {
    public final int count;
    public final zzfd source;
    public final int format;
    public int lastByte;
    public int phase;

    public SampleReader(DataBox input) {
        this.source = input.data;
        this.source.novel(12);
        // Only the low 8 bits of the first value read become the format.
        this.format = this.source.const__3() & 255;
        this.count = this.source.const__3();
    }

    @Override
    public final int sampleCount() {
        return this.count;
    }

    @Override
    public final int fixedSampleSize() {
        return -1;
    }

    @Override
    public final int nextSampleSize() {
        int i = this.format;
        if (i == 8) {
            return this.source.break__3();
        }
        if (i == 16) {
            return this.source.final__3();
        }
        // 4-bit entries: each byte holds two sizes, high nibble first
        if (this.phase++ % 2 == 0) {
            this.lastByte = this.source.break__3();
            return (this.lastByte & 240) >> 4;
        }
        return this.lastByte & 15;
    }
}
