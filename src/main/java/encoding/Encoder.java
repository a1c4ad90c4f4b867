package encoding;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import codec.BitBuffer;

/**
 * Finds the cheapest sequence of modes to encode the input.
 */
public final class Encoder {
    /**
     * The UPPER mode.
     */
    public static final int UPPER = 0;
    /**
     * The LOWER mode.
     */
    public static final int LOWER = 1;
    /**
     * The DIGIT mode.
     */
    public static final int DIGIT = 2;
    /**
     * The MIXED mode.
     */
    public static final int MIXED = 3;
    /**
     * The PUNCT mode.
     */
    public static final int PUNCT = 4;
    /**
     * The human-readable names of the modes.
     */
    public static final String[] MODE_NAMES =
            {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
    /**
     * The latch from one mode to another: the bit count in the high 16 bits, the code in the low 16 bits.
     */
    public static final int[][] TRANSITIONS = {
            {0x00000, 0x5001C, 0x5001E, 0x5001D, 0xA03BE},  // UPPER
            {0x901EE, 0x00000, 0x5001E, 0x5001D, 0xA03BE},  // LOWER
            {0x4000E, 0x901DC, 0x00000, 0x901DD, 0xE3BBE},  // DIGIT
            {0x5001D, 0x5001C, 0xA03BE, 0x00000, 0x5001E},  // MIXED
            {0x5001F, 0xA03FC, 0xA03FE, 0xA03FD, 0x00000}   // PUNCT
    };
    /**
     * The code of each character in each mode, or 0 where the mode cannot encode it.
     */
    public static final int[][] CHAR_TABLE = new int[5][256];

    static {
        // Space is code 1 in UPPER, LOWER and DIGIT. 0 stays reserved for a character the mode
        // cannot encode.
        CHAR_TABLE[UPPER][' '] = 1;
        for (int ch = 'A'; ch <= 'Z'; ch++) {
            // Letters start at code 2, so 'A' is 2 and 'C' is 'C'-'A'+2 = 4.
            CHAR_TABLE[UPPER][ch] = ch - 'A' + 2;
        }

        CHAR_TABLE[LOWER][' '] = 1;
        for (int ch = 'a'; ch <= 'z'; ch++) {
            CHAR_TABLE[LOWER][ch] = ch - 'a' + 2;
        }

        CHAR_TABLE[DIGIT][' '] = 1;
        for (int ch = '0'; ch <= '9'; ch++) {
            // Digits start at code 2, so '7' becomes 9. ',' and '.' follow at 12 and 13.
            CHAR_TABLE[DIGIT][ch] = ch - '0' + 2;
        }
        CHAR_TABLE[DIGIT][','] = 12;
        CHAR_TABLE[DIGIT]['.'] = 13;

        int[] mixedTable = {
                /* 0x00 */ 0, ' ', 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31,
                /* 0x14 */ '@', '\\', '^', '_', '`', '|', '~',
                /* 0x1b */ 127
        };
        for (int i = 0; i < mixedTable.length; i++) {
            // The array position is the code. '@' at position 20 therefore gets code 20, and the
            // entry 0 at position 0 leaves character 0 unencodable.
            CHAR_TABLE[MIXED][mixedTable[i]] = i;
        }

        int[] punctTable = {
                /* 0x00 */ 0, '\r', 0, 0, 0, 0, '!', '\'', '#', '$', '%', '&', '\'', '(', ')', '*', '+',
                /* 0x11 */ ',', '-', '.', '/', ':', ';', '<', '=', '>', '?', '[', ']', '{', '}'
        };
        // As in the mixed table, the position is the code. A character listed twice keeps the
        // later position.
        for (int i = 0; i < punctTable.length; i++) {
            // Zero entries have no character.
            if (punctTable[i] > 0) {
                CHAR_TABLE[PUNCT][punctTable[i]] = i;
            }
        }
    }

    /**
     * The table for the SHIFT (not latch) transition from one mode to another.
     * A negative entry means the transition is not possible.
     */
    public static final int[][] SHIFT_TABLE = new int[6][6];

    static {
        // Every pair starts at -1 (no shift). Only the entries set below are usable, and their
        // values are the code written before the shifted character.
        int size = SHIFT_TABLE.length;
        for (int i = 0; i < size; i++) {
            Arrays.fill(SHIFT_TABLE[i], -1);
        }

        SHIFT_TABLE[UPPER][PUNCT] = 0;

        SHIFT_TABLE[LOWER][PUNCT] = 0;
        SHIFT_TABLE[LOWER][UPPER] = 28;

        SHIFT_TABLE[MIXED][PUNCT] = 0;

        SHIFT_TABLE[DIGIT][PUNCT] = 0;
        SHIFT_TABLE[DIGIT][UPPER] = 15;
    }

    /**
     * The data to encode.
     */
    public final byte[] input;

    public Encoder(byte[] input) {
        this.input = input;
    }

    /**
     * Adds the possible ways to encode the two-byte pair with the given code at the specified location.
     */
    public static void addModeEdges(
            State state, int index, int mode, Collection<State> output) {
        // Any pending byte run is closed before a mode edge, so its bytes keep their place ahead
        // of the pair.
        State newState = state.flushAt(index);
        output.add(newState.latchTo(PUNCT, mode));
        if (state.getMode() != PUNCT) {
            // A shift into PUNCT is pointless when already in PUNCT; the latch above covers that
            // case.
            output.add(newState.shiftTo(PUNCT, mode));
        }

        if (mode == MIXED || mode == PUNCT) {
            // The pairs ". " and ", " can also be written in DIGIT mode.
            output.add(newState.latchTo(DIGIT, 16 - mode).latchTo(DIGIT, 1));
        }

        if (state.getBytes() > 0) {
            // Inside a byte run, both bytes may also be added to the run.
            output.add(state.advanceByte(index).advanceByte(index + 1));
        }
    }

    /**
     * Returns the states reachable from the input by encoding the pair with the given code at index.
     */
    public static Collection<State> advanceMode(
            Iterable<State> input, int index, int mode) {
        LinkedList<State> output = new LinkedList<>();
        for (State state : input) {
            addModeEdges(state, index, mode, output);
        }
        return Encoder.prune(output);
    }

    /**
     * Returns the supplied iterable with all the redundant states removed.
     */
    public static Collection<State> prune(Iterable<State> input) {
        // Quadratic pass. A new state is dropped if any kept state dominates it, and kept states
        // it dominates are removed. Of two equal states the first stays.
        List<State> output = new LinkedList<>();
        for (State state : input) {
            boolean add = true;
            for (Iterator<State> iterator = output.iterator(); iterator.hasNext(); ) {
                State other = iterator.next();
                if (other.dominates(state)) {
                    add = false;
                    break;
                }
                if (state.dominates(other)) {
                    iterator.remove();
                }
            }
            if (add) {
                output.add(state);
            }
        }
        return output;
    }

    /**
     * Encodes the input and returns the bits of the cheapest state.
     */
    public BitBuffer encode() {
        // The state set is never empty: each byte yields at least a latch or a byte edge. So
        // Collections.min below always has a candidate, and empty input builds INITIAL.
        Collection<State> states = Collections.singletonList(State.INITIAL);
        for (int index = 0; index < input.length; index++) {
            // Code of a two-byte pair starting at index, or 0.
            int mode_num = 0;
            // At the last byte, next is 0, so a pair can never run past the end.
            int next = index + 1 < input.length ? input[index + 1] : 0;
            switch (input[index]) {
                case '\r':
                    if (next == '\n') {
                        mode_num = DIGIT;
                    }
                    break;
                case '.':
                    if (next == ' ') {
                        mode_num = MIXED;
                    }
                    break;
                case ',':
                    if (next == ' ') {
                        mode_num = PUNCT;
                    }
                    break;
                case ':':
                    if (next == ' ') {
                        // 5 is used as a pair code only; it is not a mode.
                        mode_num = 5;
                    }
                    break;
            }
            if (mode_num > 0) {
                states = Encoder.advanceMode(states, index, mode_num);
                // Skips the second byte of the pair, which advanceMode has already consumed.
                index++;
            } else {
                states = advanceChar(states, index);
            }
        }

        return Collections.min(
                states,
                new Comparator<State>() {
                    @Override
                    public int compare(State a, State b) {
                        // Subtraction is safe here because bit counts stay far below int overflow.
                        return a.getBits() - b.getBits();
                    }
                })
                .build(input);
    }

    /**
     * Adds the possible ways to encode the character at index to the supplied collection.
     */
    public final void addCharEdges(State state, int index, Collection<State> output) {
        // Masking turns the signed byte into 0..255 so it can index CHAR_TABLE.
        int ch = input[index] & 0xff;
        int currentCharTable = CHAR_TABLE[state.getMode()][ch];
        boolean modeExclusive = currentCharTable > 0;
        State newState = null;
        for (int mode = 0; mode <= PUNCT; mode++) {
            int charMode = Encoder.CHAR_TABLE[mode][ch];
            if (charMode > 0) {
                if (newState == null) {
                    // The flush happens once, lazily, and only if some mode can encode the byte.
                    newState = state.flushAt(index);
                }
                // Latch only when the current mode lacks the character, or to the current mode or DIGIT.
                if (!modeExclusive || mode == state.getMode() || mode == DIGIT) {
                    output.add(newState.latchTo(mode, charMode));
                }
                // Shift only where a shift from the current mode exists.
                if (!modeExclusive && SHIFT_TABLE[state.getMode()][mode] >= 0) {
                    output.add(newState.shiftTo(mode, charMode));
                }
            }
        }
        // The byte may join a run when one is already open or the current mode cannot encode it.
        // This keeps every byte reachable.
        if (state.getBytes() > 0 || CHAR_TABLE[state.getMode()][ch] == 0) {
            output.add(state.advanceByte(index));
        }
    }

    /**
     * Returns the states reachable from the input by encoding the byte at index.
     */
    public final Collection<State> advanceChar(
            Iterable<State> input, int index) {
        LinkedList<State> output = new LinkedList<>();
        for (State state : input) {
            addCharEdges(state, index, output);
        }
        return prune(output);
    }
}
