/*
 * Seek map for an Ogg stream. It estimates a byte offset for a requested time by interpolating
 * linearly between the owner's start and end positions. The owner's reader converts between time
 * and granule position, and seeking is reported as always supported.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzabo;
import com.google.android.gms.internal.ads.zzahe;

public final class SeekMapAdapter implements zzabn {

    public final OggPageSeeker owner;

    public SeekMapAdapter(OggPageSeeker owner, zzahe ignored) {
        this.owner = owner;
    }

    @Override
    public final long zze() {
        // Duration is the owner's total granule count converted by the reader's story.
        return OggPageSeeker.reader(owner).story(OggPageSeeker.totalGranules(owner));
    }

    @Override
    public final zzabl IReader(long j) {
        // novel converts the requested time j into a granule position.
        long granule = OggPageSeeker.reader(owner).novel(j);
        // Interpolate linearly between the bounds, step back 30000 bytes and clamp to the stream range.
        long bytePosition = OggPageSeeker.startPosition(owner) + (((OggPageSeeker.endPosition(owner) - OggPageSeeker.startPosition(owner)) * granule) / OggPageSeeker.totalGranules(owner));
        // For example, with start 0, end 1000000, 1000 total granules and granule 500, the
        // estimate is 500000; minus 30000 that is 470000, within [start, end - 1].
        zzabo point = new zzabo(j, Math.max(OggPageSeeker.startPosition(owner), Math.min(bytePosition - 30000L, OggPageSeeker.endPosition(owner) - 1)));
        // Both seek points are identical, so only one candidate position is offered.
        return new zzabl(point, point);
    }

    @Override
    public final boolean zzh() {
        return true;
    }
}
