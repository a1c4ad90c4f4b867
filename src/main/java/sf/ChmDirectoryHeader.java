/*
 * Parses the fixed 0x54-byte directory header at the file's current position into public fields,
 * little-endian. Parsing stops with false if the first four bytes differ from "ITSP" or the
 * version is not 1. On that early return, signature, and possibly version, already hold the bytes
 * just read, while the later fields keep their earlier values.
 */
package sf;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ChmDirectoryHeader {

    public static final String SIGNATURE = "ITSP";
    public static final int VERSION = 1;
    public static final int HEADER_SIZE = 0x54;

    public String signature;
    public int version;
    public int reserved;
    public int blockLength;
    public int blockCount;
    public int rootIndex;
    public int rootIndexCount;
    public int indexRoot;
    public int indexHead;
    public int indexTail;
    public int trailer;

    public boolean readHeader(RandomAccessFile file) throws IOException {
        byte[] tmp = new byte[HEADER_SIZE];
        // This advances the file pointer by 0x54 even when the header is then rejected, and throws
        // EOFException if fewer bytes remain.
        file.readFully(tmp, 0, HEADER_SIZE);
        // Decoded with the platform default charset.
        signature = new String(tmp, 0, 0x04);

        if (!signature.equals(SIGNATURE)) {
            ErrorLog.getInstance().log(1, SIGNATURE, "read", "signature error:" + signature);
            return false;
        }

        version = ByteUtils.readIntLE(tmp, 0x04);
        if (version != VERSION) {
            ErrorLog.getInstance().log(1, SIGNATURE, "read", "version error:" + version);
            return false;
        }

        // Offsets 0x0c and 0x28 are never read. The fields are stored in a different order from
        // their declarations.
        reserved = ByteUtils.readIntLE(tmp, 0x08);
        blockLength = ByteUtils.readIntLE(tmp, 0x10);
        blockCount = ByteUtils.readIntLE(tmp, 0x14);
        indexRoot = ByteUtils.readIntLE(tmp, 0x18);
        indexHead = ByteUtils.readIntLE(tmp, 0x1c);
        indexTail = ByteUtils.readIntLE(tmp, 0x20);
        trailer = ByteUtils.readIntLE(tmp, 0x24);
        rootIndex = ByteUtils.readIntLE(tmp, 0x2c);
        rootIndexCount = ByteUtils.readIntLE(tmp, 0x30);
        return true;
    }
}
