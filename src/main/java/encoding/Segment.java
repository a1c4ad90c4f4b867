/*
 * Links encoding steps into a backward chain in which each segment points to the one before it.
 * extend appends a fixed bit value, extendRun appends a run of input bytes, and subclasses write
 * their bits through emit. ROOT has no predecessor.
 */
package encoding;

import codec.BitBuffer;

public abstract class Segment {
    public static final Segment ROOT = new ValueSegment(null, 0, 0);
    public final Segment prev;

    public Segment(Segment prev) {
        this.prev = prev;
    }

    public final Segment getPrev() {
        return prev;
    }

    public abstract void emit(BitBuffer output, byte[] text);

    public final Segment extend(int value, int bit_count) {
        return new ValueSegment(this, value, bit_count);
    }

    public final Segment extendRun(int start, int count) {
        return new RunSegment(this, start, count);
    }
}
