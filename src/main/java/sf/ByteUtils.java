/*
 * Decodes 16-, 32- and 64-bit integers from a byte array at a given offset, in little-endian or
 * big-endian order, and strips the last slash-separated part from a path. Every reader masks each
 * byte with 255 before shifting, because Java bytes are signed and would otherwise spread one-bits
 * into the higher positions. No reader checks bounds, so an offset within width bytes of the
 * array's end throws ArrayIndexOutOfBoundsException.
 */
package sf;

public final class ByteUtils {
    /**
     * Returns everything before the last '/', so "a/b/c" gives "a/b" and "/x" gives "". A null
     * path or one with no slash also gives "".
     */
    public static String parentPath(String path) {
        if (path != null) {
            int last = path.lastIndexOf('/');
            if (-1 != last) {
                return path.substring(0, last);
            }
        }
        return "";
    }

    /**
     * The byte at offset+3 is the most significant, so bytes 01 00 00 00 give 1. A top byte of
     * 0x80 or more gives a negative int.
     */
    public static int readIntLE(byte[] data, int offset) {
        return  ((data[offset + 3] & 255) << 24) |
                ((data[offset + 2] & 255) << 16) |
                ((data[offset + 1] & 255) << 8) |
                 (data[offset + 0] & 255);
    }

    /**
     * The mask is 255L so each shift happens in long arithmetic. An int shift by 32 or more would
     * wrap modulo 32.
     */
    public static long readLongLE(byte[] data, int offset) {
        return ((data[offset + 7] & 255L) << 56) |
                ((data[offset + 6] & 255L) << 48) |
                ((data[offset + 5] & 255L) << 40) |
                ((data[offset + 4] & 255L) << 32) |
                ((data[offset + 3] & 255L) << 24) |
                ((data[offset + 2] & 255L) << 16) |
                ((data[offset + 1] & 255L) << 8) |
                 (data[offset + 0] & 255L);
    }

    public static long readLongBE(byte[] data, int offset) {
        return ((data[offset + 0] & 255L) << 56) |
                ((data[offset + 1] & 255L) << 48) |
                ((data[offset + 2] & 255L) << 40) |
                ((data[offset + 3] & 255L) << 32) |
                ((data[offset + 4] & 255L) << 24) |
                ((data[offset + 5] & 255L) << 16) |
                ((data[offset + 6] & 255L) << 8) |
                 (data[offset + 7] & 255L);
    }

    /**
     * Only 16 bits can be set, so the result is always in 0..65535 and is never negative.
     */
    public static int readShortLE(byte[] data, int offset) {
        return ((data[offset + 1] & 255) << 8) |
                (data[offset + 0] & 255)
        ;
    }

    public static int readShortBE(byte[] data, int offset) {
        return ((data[offset + 0] & 255) << 8) |
                (data[offset + 1] & 255)
                ;
    }


    public static int readIntBE(byte[] data, int offset) {
        return ((data[offset + 0] & 255) << 24) |
                ((data[offset + 1] & 255) << 16) |
                ((data[offset + 2] & 255) << 8) |
                (data[offset + 3] & 255);
    }

}
