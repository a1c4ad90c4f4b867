/*
 * Converts between byte arrays and standard Base64 text with '=' padding. The static block builds
 * two lookup tables once: one maps 6-bit values to alphabet characters for encoding, the other
 * maps ASCII characters back to 6-bit values for decoding. encode walks the input three bytes at a
 * time, writes four characters per group and pads the last group. decode first removes whitespace
 * from a char copy of the input, then reads four characters per group; only the final group may be
 * padded. Bad length, characters or padding make decode return null rather than throw.
 */
package em;

/**
 * Base64 编解码：将字节数组编码成Base64字符串，或将Base64字符串解码成字节数组
 */
public class Base64Codec {

    /**
     * Indexed by character code below 128. It holds the 6-bit value of each alphabet character and
     * -1 for every other character, which isBase64Char relies on to reject input.
     */
    public static final byte []DECODE_TABLE = new byte[128];
    public static final int ASCII_SIZE = 128;
    public static final char PAD = '=';
    public static final int GROUP_BITS = 24;
    public static final int BYTE_BITS = 8;
    public static final int QUAD = 4;
    public static final int MIN_BYTE = -128;
    public static final boolean URL_SAFE = false;
    public static final int NIBBLE_SIZE = 16;
    public static final int ALPHABET_SIZE = 64;
    /**
     * Maps each 6-bit value 0..63 to its output character; filled in the static block.
     */
    public static final char ENCODE_TABLE[] = new char[ALPHABET_SIZE];

    static {
        int i;
        // Every entry starts as -1 so that only the ranges set below count as valid; the later
        // loops overwrite just those entries.
        for(i = 0; i < ASCII_SIZE; ++i) {
            DECODE_TABLE[i] = -1;
        }
        // Uppercase letters get 0..25, e.g. 'C' (67) maps to 67 - 65 = 2; lowercase then continue
        // at 26 and digits at 52.
        for(i = 65; i <= 90; ++i) {
            DECODE_TABLE[i] = (byte)(i - 65);
        }
        for(i = 97; i <= 122; ++i) {
            DECODE_TABLE[i] = (byte)(26 + (i - 97));
        }
        for(i = 48; i <= 57; ++i) {
            DECODE_TABLE[i] = (byte)(52 + (i - 48));
        }
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
        // Builds the inverse of the decode table: 0..25 uppercase, 26..51 lowercase, 52..61
        // digits, then 62 '+' and 63 '/'.
        for(i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char)(65 + i);
        }
        i = 0;
        for(int j = 26; j <= 51; ++j,++i) {
            ENCODE_TABLE[j] = (char)(97 + i);
        }
        i = 0;
        for(int j = 52; j <= 61; j++,i++) {
            ENCODE_TABLE[j] = (char)(48 + i);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Only space, carriage return, line feed and tab count; stripWhitespace drops exactly these
     * before decoding.
     */
    public static boolean isWhiteSpace(char octect) {
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }

    public static boolean isPad(char octect) {
        return (octect == PAD);
    }

    /**
     * Returns null for null input and an empty string for an empty array. Output has four
     * characters per started three-byte group, e.g. 5 bytes -> 40 bits -> one full triplet plus 16
     * leftover bits -> 2 quartets -> 8 characters.
     */
    public static String encode(byte[] binaryData ) {

        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * BYTE_BITS;
        if (lengthDataBits == 0) {
            return "";
        }

        // The remainder is 0, 8 or 16 because the input is whole bytes; it selects which padded
        // tail, if any, is written after the loop.
        int fewerThan24Bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / GROUP_BITS;
        int numberQuartet = fewerThan24Bits != 0 ? numberTriplets + 1 : numberTriplets;
        char encodedData[] = null;

        encodedData = new char[numberQuartet * 4];

        byte k = 0 , l = 0 , b1 = 0 ,  b2 = 0 , b3 = 0;
        int encodedIndex = 0;
        int dataIndex = 0;
        for (int i = 0; i < numberTriplets; i++) {

            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte)(b2 & 0xf);
            k = (byte)(b1 & 0x3);

            // Java's >> sign-extends a negative byte, so the XOR clears the copied sign bits from
            // the low byte. Example: 0xFF is -1, -1 >> 2 is still -1, and XOR 0xc0 then the byte
            // cast leave 0x3F = 63, the same as an unsigned shift. val2 and val3 use 0xf0 and 0xfc
            // for their 4- and 6-bit shifts.
            byte val1 = ((b1 & 0xffffff80) == 0) ? (byte)(b1 >> 2) : (byte)(b1 >> 2 ^ 0xc0);
            byte val2 = ((b2 & 0xffffff80) == 0) ? (byte)(b2 >> 4) : (byte)(b2 >> 4 ^ 0xf0);
            byte val3 = ((b3 & 0xffffff80) == 0) ? (byte)(b3 >> 6) : (byte)(b3 >> 6 ^ 0xfc);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            // k holds b1's low 2 bits and l holds b2's low 4 bits. Each is shifted up and OR'd
            // with the high bits of the next byte to form the 2nd and 3rd 6-bit values; the 4th is
            // b3's low 6 bits. Example: 0x4D 0x61 0x6E -> 19, 22, 5, 46 -> "TWFu".
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4 | val2];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2 | val3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }
        // One leftover byte yields two characters, its top 6 bits and then its low 2 bits moved to
        // the top of a 6-bit value, followed by two pad characters.
        if (fewerThan24Bits == 8) {

            b1 = binaryData[dataIndex];
            k = (byte)(b1 & 0x3);

            byte val1 = ((b1 & 0xffffff80) == 0) ? (byte)(b1 >> 2) : (byte)(b1 >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD;
            encodedData[encodedIndex++] = PAD;
        }
        else if (fewerThan24Bits == 16) {

            // Two leftover bytes yield three characters and one pad; the third character carries
            // b2's low 4 bits shifted left by 2, with zeros below.
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte)(b2 & 0xf);
            k = (byte)(b1 & 0x3);

            byte val1 = ((b1 & 0xffffff80) == 0) ? (byte)(b1 >> 2) : (byte)(b1 >> 2 ^ 0xc0);
            byte val2 = ((b2 & 0xffffff80) == 0) ? (byte)(b2 >> 4) : (byte)(b2 >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k<<4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD;
        }
        return new String(encodedData);

    }

    /**
     * Moves non-whitespace characters to the front of the array in place, keeping their order, and
     * returns how many remain. Entries past that count keep stale values and must be ignored. Null
     * gives 0.
     */
    public static int stripWhitespace(char[] data)
    {
        if (data == null) {
            return 0;
        }

        int size = data.length;
        int runner = 0;
        int index = 0;

        for (runner = 0; runner < size; runner++) {
            if (!isWhiteSpace(data[runner])) {
                data[index++] = data[runner];
            }
        }

        return index;
    }

    /**
     * Testing c < 128 first keeps the lookup inside the 128-entry table for any char; '=' and
     * other non-alphabet characters map to -1.
     */
    public static boolean isBase64Char(char c) {
        return (c < ASCII_SIZE && DECODE_TABLE[c] != -1);
    }

    /**
     * Returns null for null input, for a stripped length that is not a multiple of four, or for
     * any invalid character or padding. Empty or whitespace-only input gives an empty array.
     */
    public static byte[] decode(String encodedData) {

        if (encodedData == null) {
            return null;
        }

        char[] base64Char = encodedData.toCharArray();

        int numberCharInBase64 = stripWhitespace(base64Char);
        if (numberCharInBase64 % QUAD != 0) {

            return null;
        }

        int numberCharBase64Encoding = numberCharInBase64 / QUAD;
        if (numberCharBase64Encoding == 0) {

            return new byte[0];
        }
        // Sized for three bytes per group; when the final group is padded, the result is copied
        // into a shorter array instead.
        byte decodedData[] = new byte[numberCharBase64Encoding * 3];

        int dataIndex = 0;
        int encodedIndex = 0;

        byte b1, b2, b3, b4;
        char c1, c2, c3, c4;

        // Every group except the last must be four alphabet characters; padding is accepted only
        // in the final group handled below.
        for (int i = 0; i < numberCharBase64Encoding - 1; i++) {

            c1 = base64Char[encodedIndex++];
            if(!isBase64Char(c1))
                return null;
            c2 = base64Char[encodedIndex++];
            if(!isBase64Char(c2))
                return null;
            c3 = base64Char[encodedIndex++];
            if(!isBase64Char(c3))
                return null;
            c4 = base64Char[encodedIndex++];
            if(!isBase64Char(c4))
                return null;

            b1 = DECODE_TABLE[c1];
            b2 = DECODE_TABLE[c2];
            b3 = DECODE_TABLE[c3];
            b4 = DECODE_TABLE[c4];

            // Four 6-bit values a, b, c, d give the bytes a<<2|b>>4, (b&0xf)<<4|c>>2 and c<<6|d,
            // and the byte cast drops bits shifted past bit 7. Example: 19, 22, 5, 46 -> 0x4D,
            // 0x61, 0x6E.
            decodedData[dataIndex++] = (byte)(b1<<2 | b2>>4);
            decodedData[dataIndex++] = (byte)(((b2&0xf)<<4 | ((b3>>2)&0xf)));
            decodedData[dataIndex++] =  (byte)(b3<<6 | b4);

        }


        // The first two characters of the final group must be alphabet characters whether or not
        // the group is padded.
        c1 = base64Char[encodedIndex++];
        if(!isBase64Char(c1))
            return null;
        c2 = base64Char[encodedIndex++];
        if(!isBase64Char(c2))
            return null;
        b1 = DECODE_TABLE[c1];
        b2 = DECODE_TABLE[c2];
        c3 = base64Char[encodedIndex++];
        c4 = base64Char[encodedIndex++];

        // Two pads mean one byte, and the second value's low 4 bits must be zero; one pad means
        // two bytes, and the third value's low 2 bits must be zero. Any other mix, such as a pad
        // followed by a letter, returns null.
        if (!isBase64Char(c3) || !isBase64Char(c4)) {

            if (isPad(c3) && isPad(c4)) {


                if ((b2 & 0xf) != 0)
                    return null;
                // Length is three bytes per full group plus the tail. Example: "TQ==" has no full
                // group; 19<<2 | 16>>4 = 77 gives the single byte 0x4D.
                byte[] tmp = new byte[(numberCharBase64Encoding - 1) * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, (numberCharBase64Encoding - 1) * 3);
                tmp[dataIndex++] = (byte)(b1 << 2 | b2 >> 4);
                return tmp;

            } else if (!isPad(c3) && isPad(c4)) {

                b3 = DECODE_TABLE[c3];
                if ((b3 & 0x3) != 0) 
                    return null;
                byte[] tmp = new byte[(numberCharBase64Encoding - 1) * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, (numberCharBase64Encoding - 1) * 3);
                tmp[dataIndex++] = (byte)( b1 << 2 | b2>>4);
                tmp[dataIndex++] = (byte)(((b2 & 0xf) << 4 ) | ((b3 >> 2) & 0xf));
                return tmp;
            } else {

                return null;
            }

        } else {

            // An unpadded final group fills the preallocated array exactly.
            b3 = DECODE_TABLE[c3];
            b4 = DECODE_TABLE[c4];
            decodedData[dataIndex++] = (byte)(b1 <<2 | b2>>4);
            decodedData[dataIndex++] = (byte)(((b2&0xf)<<4 | ((b3>>2)&0xf)));
            decodedData[dataIndex++] =  (byte)(b4 | b3<<6);

            return decodedData;
        }
    }

}
