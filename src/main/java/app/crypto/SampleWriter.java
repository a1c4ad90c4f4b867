/*
 * Writes sample metadata and encryption headers to a track output. Samples are taken either from
 * the track's own per-sample arrays or, once started is set, from a TrackSampleTable indexed by
 * sample and by chunk. The next sample is read through the getters, writeSampleData writes its
 * encryption block, and advance steps the indexes. setTrack and clear reset the position. All
 * indexes refer to the current sample, so the getters must be read before advance is called.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzabr;
import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfn;

public final class SampleWriter {
    public int chunkIndex;

    public TrackData track;

    public final zzabr output;

    public int sampleIndex;

    public boolean started;

    public final zzfd dataBuffer;

    public int sampleInChunk;

    public final zzfd prefixBuffer;

    public int written;
    public SampleDefaults format;

    public final TrackSampleTable table;

    public final zzfd headerBuffer;

    /**
     * The table and buffers are created before setTrack because setTrack calls clear, which writes
     * into the table.
     */
    public SampleWriter(zzabr output, TrackData track, SampleDefaults format) {
        this.output = output;
        this.track = track;
        this.format = format;
        this.table = new TrackSampleTable();
        this.prefixBuffer = new zzfd();
        this.headerBuffer = new zzfd(1);
        this.dataBuffer = new zzfd();
        this.setTrack(track, format);
    }

    /**
     * In started mode the flag is 1 for a sync sample and 0 otherwise; before that, it comes
     * straight from the track's flags array.
     */
    public final int flags() {
        int sampleFlags;
        if (!this.started) {
            sampleFlags = this.track.flags[this.sampleIndex];
        } else {
            sampleFlags = this.table.syncFlags[this.sampleIndex] ? 1 : 0;
        }

        // samples with encryption data get an extra flag bit
        return this.drmInitData() != null ? sampleFlags | 1073741824 : sampleFlags;
    }

    /**
     * In started mode the offset is per chunk rather than per sample, which is why chunkIndex is
     * used here.
     */
    public final long getOffset() {
        return !this.started ? this.track.offsets[this.sampleIndex] : this.table.chunkOffsets[this.chunkIndex];
    }

    public final void setTrack(TrackData track, SampleDefaults format) {
        this.track = track;
        this.format = format;
        this.output.read(track.trackInfo.format);
        this.clear();
    }

    /**
     * Encryption data exists only in started mode: the table's own data wins, or else the track's
     * box for the table's description index is used, and it is returned only if its IReader flag
     * is set.
     */
    @Nullable
    public final zzahb drmInitData() {
        if (!this.started) {
            return null;
        } else {
            int unused = zzfn.IReader;
            int sampleDescriptionIndex = this.table.defaults.descriptionIndex;
            zzahb drmInitData = this.table.drmInitData;
            if (drmInitData == null) {
                drmInitData = this.track.trackInfo.getEncryptionBox(sampleDescriptionIndex);
            }

            return drmInitData != null && drmInitData.IReader ? drmInitData : null;
        }
    }

    /**
     * Returns the number of bytes written, or 0 when there is no encryption data. For example, a
     * vector size of 8 with no subsample data and a clearHeaderSize of 0 writes 1 + 8 bytes and
     * returns 9.
     */
    public final int writeSampleData(int sampleSize, int clearHeaderSize) {
        zzahb drmInitData = this.drmInitData();
        if (drmInitData == null) {
            return 0;
        } else {
            int vectorSize = drmInitData.book;
            zzfd sampleHolder;
            if (vectorSize != 0) {
                sampleHolder = this.table.sampleHolder;
            } else {
                byte[] array = drmInitData.story;
                int unused = zzfn.IReader;
                this.dataBuffer.book(array, array.length);
                sampleHolder = this.dataBuffer;
                vectorSize = array.length;
            }

            boolean hasSubsamples = this.table.hasSubsampleData(this.sampleIndex);
            boolean writeSubsamples = hasSubsamples || clearHeaderSize != 0;
            // the high bit tells that subsample data follows
            this.headerBuffer.mynovel()[0] = (byte)(vectorSize | (true == writeSubsamples ? 128 : 0));
            this.headerBuffer.novel(0);
            this.output.novel(this.headerBuffer, 1, 1);
            this.output.novel(sampleHolder, vectorSize, 1);
            if (!writeSubsamples) {
                return vectorSize + 1;
            } else if (!hasSubsamples) {
                // Builds a single-entry subsample block: a count of 1, clearHeaderSize as clear
                // bytes (only its low byte fits in data[3]), and sampleSize big-endian as
                // encrypted bytes.
                this.prefixBuffer.read(8);
                byte[] data = this.prefixBuffer.mynovel();
                data[0] = 0;
                data[1] = 1;
                data[2] = 0;
                data[3] = (byte)clearHeaderSize;
                data[4] = (byte)((sampleSize >> 24) & 255);
                data[5] = (byte)((sampleSize >> 16) & 255);
                data[6] = (byte)((sampleSize >> 8) & 255);
                data[7] = (byte)(sampleSize & 255);
                this.output.novel(this.prefixBuffer, 8, 1);
                return vectorSize + 9;
            } else {
                zzfd subsampleData = this.table.sampleHolder;
                int subsampleCount = subsampleData.final__3();
                subsampleData.path(-2);
                // The block is a 2-byte count plus 6 bytes per entry, so 3 entries give 20 bytes.
                int subsampleDataLength = subsampleCount * 6 + 2;
                if (clearHeaderSize != 0) {
                    this.prefixBuffer.read(subsampleDataLength);
                    byte[] data = this.prefixBuffer.mynovel();
                    subsampleData.reading(data, 0, subsampleDataLength);
                    // Adds clearHeaderSize to the first entry's big-endian clear count, so 16 plus
                    // 5 becomes 21.
                    int clearBytes = ((data[2] & 255) << 8) | (data[3] & 255);
                    int newClearBytes = clearBytes + clearHeaderSize;
                    data[2] = (byte)((newClearBytes >> 8) & 255);
                    data[3] = (byte)(newClearBytes & 255);
                    subsampleData = this.prefixBuffer;
                }

                this.output.novel(subsampleData, subsampleDataLength, 1);
                return vectorSize + 1 + subsampleDataLength;
            }
        }
    }

    public final int getSampleSize() {
        return !this.started ? this.track.sizes[this.sampleIndex] : this.table.sampleSizes[this.sampleIndex];
    }

    /**
     * Returns true only in started mode while samples remain in the current chunk. For example,
     * with chunkSampleCounts[0] = 3, the third call moves to chunk 1, resets sampleInChunk and
     * returns false.
     */
    public final boolean advance() {
        ++this.sampleIndex;
        if (!this.started) {
            return false;
        } else {
            int count = this.sampleInChunk + 1;
            this.sampleInChunk = count;
            int[] chunkSampleCounts = this.table.chunkSampleCounts;
            int chunk = this.chunkIndex;
            if (count == chunkSampleCounts[chunk]) {
                this.chunkIndex = chunk + 1;
                this.sampleInChunk = 0;
                return false;
            } else {
                return true;
            }
        }
    }

    public final long getTimeUs() {
        return !this.started ? this.track.timesUs[this.sampleIndex] : this.table.sampleTimesUs[this.sampleIndex];
    }

    public static boolean isStarted(SampleWriter writer) {
        return writer.started;
    }

    // the flag argument is ignored; the writer is always marked as started
    public static void start(SampleWriter writer, boolean value) {
        writer.started = true;
    }

    /**
     * Clears the table's per-run state and every index and counter, and drops back to non-started
     * mode.
     */
    public final void clear() {
        this.table.entryCount = 0;
        this.table.timeUs = 0L;
        this.table.needsUpdate = false;
        this.table.requireKeyframe = false;
        this.table.dataPending = false;
        this.table.drmInitData = null;
        this.sampleIndex = 0;
        this.chunkIndex = 0;
        this.sampleInChunk = 0;
        this.written = 0;
        this.started = false;
    }
}
