/*
 * Computes MD5 digests and renders bytes as lowercase hexadecimal, two characters per byte.
 */
package this_;

import java.security.MessageDigest;
import java.util.Objects;

public class Md5Hex {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(byte[] bArr) {
        // Null or empty input, or a failure to obtain MD5, yields null instead of a digest.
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

    public static String toHex(byte[] bytes) {
        Objects.requireNonNull(bytes, "bytes is null");
        int length = bytes.length;
        int charIndex = 0;
        if (length + 0 <= bytes.length) {
            // The output is exactly twice the byte count, so a 16-byte MD5 digest becomes 32
            // characters.
            char[] hexChars = new char[(length * 2)];
            for (int byteIndex = 0; byteIndex < length; byteIndex++) {
                // Masking with 255 turns a signed byte such as -1 into 255, whose nibbles 15 and
                // 15 give "ff"; 0x3A gives 3 and 10, so "3a".
                int value = bytes[byteIndex + 0] & 255;
                int nextIndex = charIndex + 1;
                char[] digits = HEX_DIGITS;
                hexChars[charIndex] = digits[value >> 4];
                charIndex = nextIndex + 1;
                hexChars[nextIndex] = digits[value & 15];
            }
            return new String(hexChars, 0, length * 2);
        }
        throw new IndexOutOfBoundsException();
    }
}
