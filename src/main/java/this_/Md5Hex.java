package this_;

import java.security.MessageDigest;
import java.util.Objects;

public class Md5Hex {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Lowercase 32-character hex MD5; null or empty input, or a digest failure, gives null instead
     * of throwing.
     */
    public static String md5(byte[] bArr) {
        if (bArr == null || bArr.length == 0) {
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bArr);
            return toHex(instance.digest());
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Two lowercase characters per byte, high nibble first, so the byte 0xAB becomes "ab".
     */
    public static String toHex(byte[] bArr) {
        Objects.requireNonNull(bArr, "bytes is null");
        int length = bArr.length;
        int i = 0;
        if (length + 0 <= bArr.length) {
            char[] cArr = new char[(length * 2)];
            for (int i2 = 0; i2 < length; i2++) {
                // The mask makes negative bytes non-negative, e.g. -1 becomes 255, written "ff".
                int i3 = bArr[i2 + 0] & 255;
                int i4 = i + 1;
                char[] cArr2 = HEX_DIGITS;
                cArr[i] = cArr2[i3 >> 4];
                i = i4 + 1;
                cArr[i4] = cArr2[i3 & 15];
            }
            return new String(cArr, 0, length * 2);
        }
        throw new IndexOutOfBoundsException();
    }
}
