/*
 * Wraps a byte array as an identifier with content-based equality and hashing.
 */
package heap;

import java.util.Arrays;

public final class ObjectId {

    public final byte[] bytes;

    public ObjectId(byte[] src) {
        // Copies the input so later changes to the caller's array do not alter this id.
        bytes = new byte[src.length];
        System.arraycopy(src, 0, bytes, 0, src.length);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectId)) {
            return false;
        }
        return Arrays.equals(bytes, ((ObjectId) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("0x");
        for (byte b : bytes) {
            // Bytes are not zero-padded: 0x0A followed by 0x01 prints as 0xa1.
            sb.append(Integer.toHexString(b & 0xFF));
        }
        return sb.toString();
    }
}
