/*
 * Holds one track's samples as parallel arrays (offsets, sizes, flags, times, keyframe and loaded
 * marks), which start empty, together with a zzfd holder. markRead passes an index to the holder
 * and sets the anyRead and needsUpdate flags.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.ads.zzfd;

public final class TrackSampleTable {
    public TrackOutput output;
    @Nullable
    public zzahb drmInitData;
    public long[] offsets = new long[0];
    public int[] sizes = new int[0];
    public int[] flags = new int[0];
    public long[] timesUs = new long[0];
    public boolean[] keyframes = new boolean[0];
    public boolean[] loaded = new boolean[0];
    public final zzfd sampleHolder = new zzfd();
    public int trackIndex;
    public int sampleCount;
    public long durationUs;
    public long timeUs;
    public long lastTimeUs;
    public boolean anyRead;
    public boolean needsUpdate;
    public boolean requireKeyframe;

    public final void markRead(int i) {
        this.sampleHolder.read(i);
        this.anyRead = true;
        this.needsUpdate = true;
    }

    public final boolean isLoaded(int i) {
        // Because of the short-circuit, loaded is not indexed until markRead has run once, so this
        // returns false while the arrays are still empty.
        return this.anyRead && this.loaded[i];
    }
}
