/*
 * Turns the bytes of a zzgno into an escaped string. Double quote, apostrophe and backslash get a
 * backslash, and bytes 7 through 13 use letter escapes such as \n. Any other byte outside 32 to
 * 126 becomes a backslash and three octal digits, and printable ASCII passes through unchanged.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgno;

public final class StringEscaper {
    public static String escape(zzgno bytes) {
        StringBuilder sb = new StringBuilder(bytes.break__3());
        for (int i = 0; i < bytes.break__3(); i++) {
            byte b = bytes.novel(i);
            if (b == 34) {
                sb.append("\\\"");
            } else if (b == 39) {
                sb.append("\\'");
            } else if (b == 92) {
                sb.append("\\\\");
            } else switch (b) {
                case 7: sb.append("\\a"); break;
                case 8: sb.append("\\b"); break;
                case 9: sb.append("\\t"); break;
                case 10: sb.append("\\n"); break;
                case 11: sb.append("\\v"); break;
                case 12: sb.append("\\f"); break;
                case 13: sb.append("\\r"); break;
                default:
                    // Non-printable bytes are written as three-digit octal escapes.
                    if (b < 32 || b > 126) {
                        sb.append('\\');
                        // The shift runs on the sign-extended int, and masking with 3 keeps only
                        // the byte's top two bits. Example: 0xFF (-1) gives 3, 7, 7 for "\377",
                        // and 27 gives "\033".
                        sb.append((char) (((b >>> 6) & 3) + 48));
                        sb.append((char) (((b >>> 3) & 7) + 48));
                        sb.append((char) ((b & 7) + 48));
                    } else {
                        sb.append((char) b);
                    }
                    break;
            }
        }
        return sb.toString();
    }
}
