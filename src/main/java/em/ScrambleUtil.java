/*
 * Reversibly scrambles text by XOR with key bytes taken from an MD5 hex string of a 4-character
 * prefix plus a fixed seed. Mode 0 picks a time-based prefix, XORs the UTF-8 bytes and returns the
 * prefix followed by Base64. Any other mode takes the prefix from the first four characters and
 * reverses the steps.
 */
package em;

import com.torbedor.iReader.tools.MD5;

import java.nio.charset.Charset;

/**
 * 以 MD5 派生密钥的异或加解密
 */
public class ScrambleUtil {

    /**
     * mode 为 0 时加密，否则解密
     */
    public static String transform(String text, int mode) {
        if (text == null || text.length() == 0 || (mode == 1 && text.length() <= 4)) {
            return "";
        }
        String seed = MD5.getMD5(MD5.getMD5(MD5.getMD5("")).substring(16, 32));
        String prefix = mode == 0 ? MD5.getMD5(Long.toString(System.currentTimeMillis())).substring(0, 4) : text.substring(0, 4);
        byte[] keyBytes = MD5.getMD5(prefix + seed).getBytes(Charset.forName("UTF-8"));
        byte[] data = mode == 0 ? text.getBytes(Charset.forName("UTF-8")) : Base64Codec.decode(text.substring(4));
        if (data == null) {
            return "";
        }
        for (int i = 0; i < data.length; i++) {
            // XOR undoes itself, so the same loop serves both directions once the same prefix
            // rebuilds the same key.
            data[i] = (byte) (data[i] ^ keyBytes[i % 32]);
        }
        return mode == 0 ? prefix + Base64Codec.encode(data) : new String(data, Charset.forName("UTF-8"));
    }
}
