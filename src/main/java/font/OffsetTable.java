/*
 * Reads the offset table at the start of a font: two 16-bit version halves, then the table count
 * and the three binary-search fields, each read as unsigned 16-bit values.
 */
package font;

import com.torbedor.iReader.read.Font.FontException;

import java.io.DataInput;
import java.io.IOException;

public final class OffsetTable {

    public int majorVersion;

    public int minorVersion;

    /**
     * Number of tables.
     */
    public int numTables;

    /**
     * search Range.
     */
    public int searchRange;

    /**
     * Entry selector.
     */
    public int entrySelector;

    /**
     * Range shift.
     */
    public int rangeShift;

    public void readFrom(DataInput dataInput) throws IOException, FontException {
        // Masking with 0xFFFF turns each signed readShort into its unsigned value, e.g. -1 becomes
        // 65535.
        int mask = 0xFFFF;

        this.majorVersion = mask & dataInput.readShort();
        this.minorVersion = mask & dataInput.readShort();

        if (this.majorVersion != 1 && this.minorVersion != 0) {
            // The error value packs major into the high 16 bits and minor into the low 16, e.g. 2
            // and 1 give 131073.
            throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT, this.majorVersion << 16 | this.minorVersion);
        } else {
            this.numTables = mask & dataInput.readShort();
            this.searchRange = mask & dataInput.readShort();
            this.entrySelector = mask & dataInput.readShort();
            this.rangeShift = mask & dataInput.readShort();
        }
    }
}
