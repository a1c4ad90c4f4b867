/*
 * Reads one little-endian int into version from the file's current position, without reading or
 * checking any signature bytes. An I/O failure is logged and returned as false instead of being
 * thrown.
 */
package sf;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ChmIndexHeader {

    public static final String SIGNATURE = "PMGI";
    public static final int INT_SIZE = 4;
    public static final int LONG_SIZE = 8;

    public String signature = SIGNATURE;
    public int version = 0;

    public boolean readHeader(RandomAccessFile file) {
        byte[] tmp = new byte[INT_SIZE];

        try {
            file.readFully(tmp, 0, INT_SIZE);

            version = ByteUtils.readIntLE(tmp, 0);

            return true;
        } catch (IOException e) {
            ErrorLog.getInstance().log(1, SIGNATURE, "read", e.getLocalizedMessage());
            return false;
        }

    }
}
