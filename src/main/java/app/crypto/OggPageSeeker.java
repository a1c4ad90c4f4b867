/*
 * Finds byte positions in an Ogg stream for seeking by granule position, using a state machine
 * that advances on each read call. State 0 records the first page position and may jump near the
 * end. State 1 scans to the last page to learn totalGranules. startSeek sets state 2, which
 * bisects between searchStart and searchEnd; state 3 walks forward page by page; state 4 is
 * finished. A non-negative return is a byte offset, and the walk reports its result as
 * -(startGranule + 2).
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzdy;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageSeeker implements SeekSource {
    public long endGranule;
    public final long endPosition;
    public final BaseExtractor extractor;
    public long firstPagePosition;
    /**
     * Shared page parser: each step fills it from the current page and then reads the granule, the
     * flags and the header and body sizes from it.
     */
    public final SegmentTable segmentTable = new SegmentTable();
    public int state;
    public long startGranule;
    public final long startPosition;
    public long targetGranule;
    public long totalGranules;
    public long searchStart;
    public long searchEnd;

    public OggPageSeeker(BaseExtractor extractor, long startPosition, long endPosition, long streamLength, long firstGranulePosition, boolean isTrustedStreamLength) {
        zzdy.book(startPosition >= 0 && endPosition > startPosition);
        this.extractor = extractor;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        // A stream length equal to the byte range, or the trusted flag, lets firstGranulePosition
        // serve as totalGranules and skips the end scan by starting in state 4. Otherwise state 0
        // makes the next read run the scan.
        if (streamLength == endPosition - startPosition || isTrustedStreamLength) {
            this.totalGranules = firstGranulePosition;
            this.state = 4;
        } else {
            this.state = 0;
        }
    }

    @Override
    public final void startSeek(long targetGranule) {
        // Clamps the target to the range 0 to totalGranules - 1. With 1000 granules, 5000 becomes
        // 999 and -5 becomes 0; with 0 granules the result is 0.
        this.targetGranule = Math.max(0, Math.min(targetGranule, this.totalGranules - 1));
        this.state = 2;
        // Each seek restarts the bisection over the full byte range, with granules 0 and
        // totalGranules at its two ends.
        this.searchStart = this.startPosition;
        this.searchEnd = this.endPosition;
        this.startGranule = 0;
        this.endGranule = this.totalGranules;
    }

    @Override
    public final long read(zzaap input) throws IOException {
        int state = this.state;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        return -1;
                    }
                } else {
                    long searchStart = this.searchStart;
                    long searchEnd = this.searchEnd;
                    long ret;
                    // When the bounds have met, no page is searched and the method drops straight
                    // into the forward walk.
                    if (searchStart != searchEnd) {
                        long position = input.zzf();
                        // If no page is found before searchEnd, searchStart is returned; if the
                        // read was already at searchStart, no progress is possible and an
                        // IOException is thrown.
                        if (!this.segmentTable.skipToNextPage(input, searchEnd)) {
                            ret = this.searchStart;
                            if (ret == position) {
                                throw new IOException("No ogg page can be found.");
                            }
                        } else {
                            this.segmentTable.populate(input, false);
                            input.zzj();
                            long granule = this.segmentTable.granule;
                            long granuleDistance = this.targetGranule - granule;
                            int pageSize = this.segmentTable.headerSize + this.segmentTable.bodySize;
                            // A target less than 72000 granules ahead of this page ends the
                            // bisection with ret -1 and hands over to the walk; otherwise the
                            // bounds narrow around the page.
                            if (granuleDistance < 0 || granuleDistance >= 72000) {
                                if (granuleDistance < 0) {
                                    this.searchEnd = position;
                                    this.endGranule = granule;
                                } else {
                                    this.searchStart = input.zzf() + pageSize;
                                    this.startGranule = granule;
                                }
                                long end = this.searchEnd;
                                ret = this.searchStart;
                                long range = end - ret;
                                // Ranges under 100000 bytes collapse the bounds to searchStart, so
                                // this call returns searchStart and the next call finds equal
                                // bounds and switches to the walk.
                                if (range < 100000) {
                                    this.searchEnd = ret;
                                } else {
                                    long offsetFactor = granuleDistance <= 0 ? 2 : 1;
                                    // Interpolates within the bounds. With input.zzf() at 200000,
                                    // a 4000-byte page, a distance of 400000, a range of 796000
                                    // and a granule span of 900000, the estimate is 196000 +
                                    // 353777 = 549777, kept between searchStart and end - 1. A
                                    // negative distance subtracts two page sizes instead of one.
                                    ret = Math.max(ret, Math.min(input.zzf() - ((long) pageSize) * offsetFactor + granuleDistance * range / (this.endGranule - this.startGranule), end - 1));
                                }
                            } else {
                                ret = -1;
                            }
                        }
                    } else {
                        ret = -1;
                    }
                    if (ret != -1) {
                        return ret;
                    }
                    this.state = 3;
                }
                // Walk forward page by page until the target granule is passed.
                while (true) {
                    this.segmentTable.skipToNextPage(input, -1);
                    this.segmentTable.populate(input, false);
                    if (this.segmentTable.granule > this.targetGranule) {
                        input.zzj();
                        this.state = 4;
                        // The first page past the target stops the walk; startGranule, the last
                        // granule recorded before that page, is returned encoded below -1.
                        return -(this.startGranule + 2);
                    }
                    ((zzaae) input).do__3(this.segmentTable.headerSize + this.segmentTable.bodySize, false);
                    this.searchStart = input.zzf();
                    this.startGranule = this.segmentTable.granule;
                }
            }
        } else {
            long position = this.firstPagePosition = input.zzf();
            this.state = 1;
            // If the point 65307 bytes before endPosition lies beyond the first page, that offset
            // is returned and the next call, now in state 1, scans from there; otherwise the scan
            // runs at once.
            long start = this.endPosition - 65307;
            if (start > position) {
                return start;
            }
        }
        this.segmentTable.reset();
        if (!this.segmentTable.skipToNextPage(input, -1)) {
            // Finding no page at all means the stream has ended, which is reported as
            // EOFException.
            throw new EOFException();
        }
        this.segmentTable.populate(input, false);
        ((zzaae) input).do__3(this.segmentTable.headerSize + this.segmentTable.bodySize, false);
        long lastGranule = this.segmentTable.granule;
        // Keeps the granule of each page until bit 4 of the page flags is set, no page is found, a
        // page starts at or beyond endPosition, or populate or zzaas.story returns false.
        while ((this.segmentTable.flags & 4) != 4 && this.segmentTable.skipToNextPage(input, -1) && input.zzf() < this.endPosition
                && this.segmentTable.populate(input, true)
                && zzaas.story(input, this.segmentTable.headerSize + this.segmentTable.bodySize)) {
            lastGranule = this.segmentTable.granule;
        }
        // The last granule found becomes totalGranules, and firstPagePosition is returned as the
        // next offset.
        this.totalGranules = lastGranule;
        this.state = 4;
        return this.firstPagePosition;
    }

    /**
     * These static accessors expose the seeker's bounds, extractor and granule count to other
     * classes.
     */
    public static long getStartPosition(OggPageSeeker seeker) {
        return seeker.startPosition;
    }

    public static BaseExtractor getExtractor(OggPageSeeker seeker) {
        return seeker.extractor;
    }

    public static long getEndPosition(OggPageSeeker seeker) {
        return seeker.endPosition;
    }

    public static long getTotalGranules(OggPageSeeker seeker) {
        return seeker.totalGranules;
    }

    @Override
    @Nullable
    public final zzabn createSeekMap() {
        // A stream with no known granules yields no seek map.
        if (this.totalGranules != 0) {
            return new SeekMapAdapter(this, null);
        }
        return null;
    }
}
