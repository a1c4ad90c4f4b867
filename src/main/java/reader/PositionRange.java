/*
 * Describes a span of book text between a start and an end Positon, each addressed by chapter
 * index, stream block index and offset. Most accessors take a boolean that picks the start (true)
 * or the end (false). setPosition copies the three fields into the range's own Positon objects, so
 * later edits to the argument do not change the range. Ordering checks either compare the single
 * long from getPositionLong or, in containsPosition, compare the three fields in turn.
 */
package reader;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.tools.LOG;

public class PositionRange {
    public Positon mStart = new Positon();
    public Positon mEnd = new Positon();

    /**
     * Returns a new range whose two endpoints are freshly constructed Positon objects.
     */
    public static PositionRange create(String bookId) {
        return new PositionRange();
    }

    /**
     * Copies the chapter, block and offset values out of position, so the range never shares the
     * caller's object.
     */
    public void setPosition(boolean start, Positon position) {
        if (start) {
            this.mStart.mChapIndex = position.mChapIndex;
            this.mStart.mStreamBlockIndex = position.mStreamBlockIndex;
            this.mStart.mOffset = position.mOffset;
            return;
        }
        this.mEnd.mChapIndex = position.mChapIndex;
        this.mEnd.mStreamBlockIndex = position.mStreamBlockIndex;
        this.mEnd.mOffset = position.mOffset;
    }

    /**
     * Two ranges are equal when both their starts and their ends match by Positon.equals.
     */
    @Override
    public boolean equals(Object obj) {
        PositionRange range = (PositionRange) obj;
        if (this.mStart.equals(range.mStart) && this.mEnd.equals(range.mEnd)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the live endpoint object, so changing it alters this range.
     */
    public Positon getPosition(boolean start) {
        if (start) {
            return this.mStart;
        }
        return this.mEnd;
    }

    public int getChapIndex(boolean start) {
        if (start) {
            return this.mStart.mChapIndex;
        }
        return this.mEnd.mChapIndex;
    }

    public int getStreamBlockIndex(boolean start) {
        if (start) {
            return this.mStart.mStreamBlockIndex;
        }
        return this.mEnd.mStreamBlockIndex;
    }

    public int getOffset(boolean start) {
        if (start) {
            return this.mStart.mOffset;
        }
        return this.mEnd.mOffset;
    }

    public void setChapIndex(boolean start, int mChapIndex) {
        if (start) {
            this.mStart.mChapIndex = mChapIndex;
        } else {
            this.mEnd.mChapIndex = mChapIndex;
        }
    }

    public void setStreamBlockIndex(boolean start, int mStreamBlockIndex) {
        if (start) {
            this.mStart.mStreamBlockIndex = mStreamBlockIndex;
        } else {
            this.mEnd.mStreamBlockIndex = mStreamBlockIndex;
        }
    }

    public void setOffset(boolean start, int mOffset) {
        if (start) {
            this.mStart.mOffset = mOffset;
        } else {
            this.mEnd.mOffset = mOffset;
        }
    }

    /**
     * Strictly before, so a position equal to the start is not before it.
     */
    public boolean isBeforeStart(Positon pos) {
        return pos.getPositionLong() < this.mStart.getPositionLong();
    }

    /**
     * Strictly after, so a position equal to the end is not after it.
     */
    public boolean isAfterEnd(Positon pos) {
        return pos.getPositionLong() > this.mEnd.getPositionLong();
    }

    /**
     * Formatting is delegated to the chosen endpoint's getPositionString.
     */
    public String getPositionString(boolean start) {
        if (start) {
            return this.mStart.getPositionString();
        }
        return this.mEnd.getPositionString();
    }

    // Overlap of two ranges, or null when they do not overlap
    public static PositionRange intersect(PositionRange r1, PositionRange r2) {
        // Each endpoint is reduced to one long so that the comparisons below order positions
        // across chapters.
        long r1Start = r1.mStart.getPositionLong();
        long r1End = r1.mEnd.getPositionLong();
        long r2Start = r2.mStart.getPositionLong();
        long r2End = r2.mEnd.getPositionLong();
        // Ranges that only touch give null: r1 ending at 50 and r2 starting at 50 meet the first
        // condition.
        if (r1Start >= r2End || r2Start >= r1End) {
            return null;
        }
        // The result holds copies of the chosen endpoints, so it shares no Positon with r1 or r2.
        PositionRange result = new PositionRange();
        // The later start and earlier end win: r1 [10,40] with r2 [20,60] takes r2's start 20 and
        // r1's end 40, giving [20,40].
        if (r1Start < r2Start) {
            result.setPosition(true, r2.mStart);
        } else {
            result.setPosition(true, r1.mStart);
        }
        if (r1End > r2End) {
            result.setPosition(false, r2.mEnd);
        } else {
            result.setPosition(false, r1.mEnd);
        }
        return result;
    }

    /**
     * Both ends are inclusive here, unlike intersect: with start 10 and end 40, positions 10 and
     * 40 are in range and 41 is not.
     */
    public boolean inRange(Positon position) {
        long posLong = position.getPositionLong();
        long startLong = this.mStart.getPositionLong();
        long endLong = this.mEnd.getPositionLong();
        if (posLong < startLong || posLong > endLong) {
            return false;
        }
        return true;
    }

    /**
     * Compares chapter, then stream block, then offset directly instead of using getPositionLong,
     * with both ends inclusive.
     */
    public boolean containsPosition(Positon position) {
        // A chapter outside the span is rejected at once, while a chapter strictly between the
        // start and end chapters passes without checking block or offset.
        if (this.mStart.mChapIndex > position.mChapIndex || this.mEnd.mChapIndex < position.mChapIndex) {
            return false;
        }
        // In the start chapter, an earlier block, or the same block with a smaller offset, lies
        // before the range.
        if (this.mStart.mChapIndex == position.mChapIndex) {
            if (this.mStart.mStreamBlockIndex > position.mStreamBlockIndex) {
                return false;
            }
            if (this.mStart.mStreamBlockIndex == position.mStreamBlockIndex && this.mStart.mOffset > position.mOffset) {
                return false;
            }
        }
        // In the end chapter, a later block, or the same block with a larger offset, lies past the
        // range: with the end at chapter 3, block 2, offset 100, position 3,2,101 fails and
        // 3,2,100 passes.
        if (this.mEnd.mChapIndex == position.mChapIndex) {
            if (this.mEnd.mStreamBlockIndex < position.mStreamBlockIndex) {
                return false;
            }
            if (this.mEnd.mStreamBlockIndex == position.mStreamBlockIndex && this.mEnd.mOffset < position.mOffset) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes both endpoints as chapter, block and offset triples through LOG.E.
     */
    public void logRange() {
        LOG.E("LOG", "Position: Start[" + this.mStart.mChapIndex + "," + this.mStart.mStreamBlockIndex + "," + this.mStart.mOffset + "]->End[" + this.mEnd.mChapIndex + "," + this.mEnd.mStreamBlockIndex + "," + this.mEnd.mOffset + "]");
    }
}
