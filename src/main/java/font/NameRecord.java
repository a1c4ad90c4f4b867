package font;

import java.io.DataInput;
import java.io.IOException;

public final class NameRecord {
    /**
     * Platform ID.
     */
    public int platformId;

    /**
     * Platform-specific encoding ID.
     */
    public int encodingId;

    /**
     * Language ID.
     */
    public int languageId;

    /**
     * Name ID.
     */
    public int nameId;

    /**
     * String length (in bytes).
     */
    public int length;

    /**
     * String offset from start of storage area (in bytes).
     */
    public int offset;

    /**
     * Platform 1 strings decode as ISO-8859-1. Every other platform is read as UTF-16BE.
     */
    public final String getEncoding() {
        if (1 == platformId) {
            return "ISO-8859-1";
        }

        return "UTF-16BE";
    }

    /**
     * Reads six consecutive 16-bit fields. The 0xFFFF mask turns signed shorts into 0..65535, so a
     * raw -1 becomes 65535.
     */
    public void readFrom(DataInput dataInput) throws IOException {
        int mask = 0xFFFF;

        this.platformId = dataInput.readShort() & mask;
        this.encodingId = dataInput.readShort() & mask;
        this.languageId = dataInput.readShort() & mask;
        this.nameId = dataInput.readShort() & mask;
        this.length = dataInput.readShort() & mask;
        this.offset = dataInput.readShort() & mask;
    }
}
