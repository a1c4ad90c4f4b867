package app.crypto;

import com.google.android.gms.internal.ads.zzaaa;
import com.google.android.gms.internal.ads.zzabb;

public final class FrameSeekMap extends zzaaa {
    public FrameSeekMap(zzabb streamInfo, int trackId, long durationUs, long streamSize) {
        // Worked estimate: book 100 and read 200 give 1 + 300/2 = 151. Otherwise, 4096 with path 2
        // and mynovel 16 gives 4096*2*16/8 + 64 = 16448. The long cast keeps the sum from
        // overflowing int.
        super(
            j -> streamInfo.reading(j),
            new SyncSeeker(streamInfo, trackId, null),
            streamInfo.IReader(),
            0,
            streamInfo.hello,
            durationUs,
            streamSize,
            // Approximate frame size: from the frame size bounds if known, else from block size and sample format.
            streamInfo.book > 0
                ? 1 + ((long) streamInfo.book + streamInfo.read) / 2
                : (streamInfo.IReader == streamInfo.reading && streamInfo.IReader > 0 ? streamInfo.IReader : 4096L) * streamInfo.path * streamInfo.mynovel / 8 + 64,
            Math.max(6, streamInfo.read)
        );
    }
}
