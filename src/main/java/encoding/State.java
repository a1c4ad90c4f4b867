/*
 * Each state is immutable: latchTo, shiftTo, advanceByte and flushAt return new states that extend
 * the segment chain and add the bits spent. Pending bytes are counted but stay out of the chain
 * until flushAt turns them into one run segment. latchTo and shiftTo reset that count, so callers
 * flush first. dominates lets the search drop states that cannot beat another, and build flushes,
 * walks the chain back to the root and emits it in order.
 */
package encoding;

import java.util.Deque;
import java.util.LinkedList;

import codec.BitBuffer;

/**
 * A partial encoding: the segments so far, the current mode, the pending byte count and the cost in bits.
 */
public final class State {

    public static final State INITIAL = new State(Segment.ROOT, 0, 0, 0);
    public final Segment path;
    public final int mode;
    public final int bytes;
    public final int bits;

    public State(Segment path, int mode, int bytes, int bits) {
        this.path = path;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }

    public int getMode() {
        return mode;
    }

    public int getBytes() {
        return bytes;
    }

    public int getBits() {
        return bits;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", Encoder.MODE_NAMES[mode], bits, bytes);
    }

    /**
     * The run starts bytes positions before index, so index must be one past the last pending
     * byte; 3 pending at index 10 give a run from 7 of length 3. advanceByte has already charged
     * the bits.
     */
    public State flushAt(int index) {
        if (bytes == 0) {
            return this;
        }

        Segment newPath = path.extendRun(index - bytes, bytes);

        return new State(newPath, mode, 0, bits);
    }

    public State advanceByte(int next_index) {
        Segment newPath = this.path;
        int newMode = mode;
        int newBits = bits;

        // A byte run is entered from DIGIT or PUNCT only after latching to UPPER, paying that
        // transition's bit count from the high 16 bits.
        switch (mode) {
            case Encoder.DIGIT:
            case Encoder.PUNCT: {
                int penalty =Encoder.TRANSITIONS[mode][Encoder.UPPER];
                newPath = newPath.extend(penalty & 0xffff, penalty >> 16);
                newBits += penalty >> 16;
                newMode = Encoder.UPPER;
                break;
            }
        }

        int byteControlWord;
        // The first byte of a run costs 18 bits, as does the 32nd, the 63rd costs 9 and all others
        // cost 8; three bytes from zero cost 18 + 8 + 8 = 34.
        if (bytes == 0 || bytes == 31) {
            byteControlWord = 18;
        } else if (bytes == 62) {
            byteControlWord = 9;
        } else {
            byteControlWord = 8;
        }

        int newBytes = bytes + 1;
        newBits += byteControlWord;

        State newState = new State(newPath, newMode, newBytes, newBits);
        // At 2078 pending bytes the run is flushed, and next_index + 1 is one past the byte just
        // added.
        if (newState.bytes == 2047 + 31) {
            newState = newState.flushAt(next_index + 1);
        }
        return newState;
    }

    /**
     * This state dominates when it costs no more than the other even after latching to the other's
     * mode. Ten bits are added when the other is in a byte run and this state has no run or a
     * longer one. UPPER at 20 bits against LOWER at 26 costs 20 + 5 = 25, which is at most 26.
     */
    public boolean dominates(State other) {
        int penalty =Encoder.TRANSITIONS[mode][other.mode];
        int overhead = bits + (penalty >> 16);
        if (other.bytes > 0 && (bytes == 0 || bytes > other.bytes)) {
            overhead += 10;
        }
        return overhead <= other.bits;
    }

    public Segment getPath() {
        return path;
    }

    /**
     * The transition code is added only on a mode change; then comes the character code, 4 bits in
     * DIGIT and 5 otherwise.
     */
    public State latchTo(int newMode, int value) {
        int newModeBitCount;
        int newBits = bits;
        Segment newPath = this.path;
        if (newMode != mode) {
            int penalty =Encoder.TRANSITIONS[mode][newMode];
            newPath = newPath.extend(penalty & 0xffff, penalty >> 16);
            newBits += penalty >> 16;
        }
        if (newMode == Encoder.DIGIT) {
            newModeBitCount = 4;
        } else {
            newModeBitCount = 5;
        }
        newPath = newPath.extend(value, newModeBitCount);
        return new State(newPath, newMode, 0, newBits + newModeBitCount);
    }

    /**
     * The shift code takes the current mode's width and the character always takes 5 bits, while
     * the mode stays put; from DIGIT that is 4 + 5 = 9 bits.
     */
    public State shiftTo(int newMode, int value) {
        Segment newPath = this.path;
        int newModeBitCount;

        if (mode == Encoder.DIGIT) {
            newModeBitCount = 4;
        } else {
            newModeBitCount = 5;
        }
        int penalty =Encoder.SHIFT_TABLE[mode][newMode];

        newPath = newPath.extend(penalty, newModeBitCount).extend(value, 5);
        return new State(newPath, mode, 0, bits + newModeBitCount + 5);
    }

    public BitBuffer build(byte[] text) {
        Deque<Segment> segments = new LinkedList<>();
        // Flushing first turns trailing pending bytes into a run, and adding each segment to the
        // front while following prev restores input order.
        for (Segment segment = flushAt(text.length).path; segment != null; segment = segment.getPrev()) {
            segments.addFirst(segment);
        }
        BitBuffer output = new BitBuffer();
        for (Segment segment : segments) {
            segment.emit(output, text);
        }
        return output;
    }
}
