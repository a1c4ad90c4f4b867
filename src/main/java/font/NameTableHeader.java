package font;

import java.io.DataInput;
import java.io.IOException;

public final class NameTableHeader {
    /**
     * Format selector.
     */
    public int format;

    /**
     * Number of name records.
     */
    public int count;

    /**
     * Offset to start of string storage (from start of table)
     */
    public int stringOffset;

    /**
     * Reads the three 16-bit header fields. The name records follow immediately after them.
     */
    public void readFrom(DataInput dataInput) throws IOException {
        int mask = 0xFFFF;

        this.format = mask & dataInput.readShort();
        this.count = mask & dataInput.readShort();
        this.stringOffset = mask & dataInput.readShort();
    }
}
