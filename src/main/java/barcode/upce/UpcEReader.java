/*
 * Decodes the six data digits of a UPC-E row and expands UPC-E digit strings to twelve-digit UPC-A
 * form. decodeMiddle reads up to six digits and records which ones matched the second pattern set
 * as a six-bit number. appendNumSysAndCheck looks that number up in upceParityTable to get a
 * leading number-system digit and a trailing check digit. checkChecksum expands the string with
 * convertToUpcA before the inherited check, and decodeEnd locates the closing guard pattern.
 */
package barcode.upce;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import bits.BitRow;
import formats.BarcodeFormat;

public final class UpcEReader extends UpcEanReader {

    public static final int[] MIDDLE_END_PATTERN = {1, 1, 1, 1, 1, 1};
    // parity patterns, one row per number system, one column per check digit
    public static final int[][] upceParityTable = {
            {0x38, 0x34, 0x32, 0x31, 0x2c, 0x26, 0x23, 0x2a, 0x29, 0x25}, {0x7, 0xb, 0xd, 0xe, 0x13, 0x19, 0x1c, 0x15, 0x16, 0x1a}};
    /**
     * Scratch widths passed to decodeDigit; every decodeMiddle call on this reader reuses this
     * array and zeroes it first.
     */
    public final int[] counters = new int[4];

    /**
     * Scans row 0 and then row 1; the first cell equal to the parity value puts its row number in
     * front and its column number at the end, so a match at [1][3] turns "123456" into "11234563".
     * With no match it throws NotFoundException and leaves result unchanged.
     */
    public static void appendNumSysAndCheck(StringBuilder result, int upceEParityNumber)
            throws NotFoundException {
        for (int numSys = 0; numSys <= 1; numSys++) {
            for (int d = 0; d < 10; d++) {
                if (upceEParityNumber == upceParityTable[numSys][d]) {
                    result.insert(0, (char) ('0' + numSys));
                    result.append((char) ('0' + d));
                    return;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public int decodeMiddle(BitRow row,
                               int[] startRange,
                               StringBuilder result) throws NotFoundException {
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];

        int lgPatternFound = 0;

        for (int x = 0; x < 6 && rowOffset < end; x++) {
            // Results of 10 and above count as second-set matches; bestMatch % 10 keeps the digit
            // value.
            int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_AND_G_PATTERNS);
            result.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                // Moves past the digit just read by the sum of the four counter widths.
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // Digit x sets bit 5 - x, so the first digit is the high bit; second-set matches
                // at x = 0 and x = 2 give 32 + 8 = 40.
                lgPatternFound |= 1 << (5 - x);
            }
        }

        appendNumSysAndCheck(result, lgPatternFound);

        return rowOffset;
    }

    /**
     * Needs at least seven characters: index 0 is copied, indexes 1 to 6 are the UPC-E digits, and
     * the last of these decides where zeros go. For "01234505" the digits are 123450, and last
     * digit 0 gives "0"+"12"+"0"+"0000"+"345", then check digit 5: "012000003455".
     */
    public static String convertToUpcA(String upce) {
        char[] upceChars = new char[6];
        upce.getChars(1, 7, upceChars, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char lastChar = upceChars[5];
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                result.append(upceChars, 0, 2);
                result.append(lastChar);
                result.append("0000");
                result.append(upceChars, 2, 3);
                break;
            case '3':
                result.append(upceChars, 0, 3);
                result.append("00000");
                result.append(upceChars, 3, 2);
                break;
            case '4':
                result.append(upceChars, 0, 4);
                result.append("00000");
                result.append(upceChars[4]);
                break;
            default:
                result.append(upceChars, 0, 5);
                result.append("0000");
                result.append(lastChar);
                break;
        }
        // Only append check digit in conversion if supplied
        if (upce.length() >= 8) {
            result.append(upce.charAt(7));
        }
        return result.toString();
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_E;
    }

    @Override
    public boolean checkChecksum(String s) throws FormatException {
        return super.checkChecksum(convertToUpcA(s));
    }

    @Override
    public int[] decodeEnd(BitRow row,
                          int rowOffset)
            throws NotFoundException {
        return UpcEanReader.findGuardPattern(row, rowOffset, true, MIDDLE_END_PATTERN);
    }

}
