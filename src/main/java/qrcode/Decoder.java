package qrcode;

import barcode.BitMatrix;
import barcode.DecoderResult;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import decoding.DecodeHint;

import reedsolomon.GaloisField;
import reedsolomon.ReedSolomonDecoder;

import java.util.Map;

/**
 * Decodes a QR code matrix. It reads the format and version, splits the codewords into blocks,
 * corrects each block with Reed-Solomon, and then parses the joined data bytes.
 */
public final class Decoder {

    public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(GaloisField.QR_CODE_FIELD);

    /**
     * Corrects one block in place. bytes holds the data codewords followed by the EC codewords,
     * and only the first dataBlockCount positions are written back. Example: a 26-byte block with
     * 16 data codewords carries 10 EC codewords.
     */
    public final void correctErrors(byte[] bytes, int dataBlockCount) throws ChecksumException {
        int numCodewords = bytes.length;
        // First read into an array of ints
        int[] codewordsInts = new int[numCodewords];

        for (int i = 0; i < numCodewords; i++) {
            // Masking maps the signed byte to 0..255, so 0xF0 becomes 240 instead of -16.
            codewordsInts[i] = bytes[i] & 0xFF;
        }

        int numECCodewords = bytes.length - dataBlockCount;
        try {

            decoder.decode(codewordsInts, numECCodewords);

        } catch (ReedSolomonException ignored) {

            // Any Reed-Solomon failure is reported as the shared checksum exception, so callers
            // see one error type for an uncorrectable block.
            throw ChecksumException.getChecksumInstance();
        }

        // EC positions are left as read, because only the data codewords are used downstream.
        for (int i = 0; i < dataBlockCount; i++) {

            bytes[i] = (byte) codewordsInts[i];
        }
    }

    /**
     * Decodes a QR Code represented as a {@link BitMatrix}. If the first attempt fails, the matrix is read
     * again mirrored.
     *
     * @param parser the QR Code modules
     * @param hints decoding hints that should be used to influence decoding
     * @return text and bytes encoded within the QR Code
     * @throws FormatException if the QR Code cannot be decoded
     * @throws ChecksumException if error correction fails
     */
    public DecoderResult decodeInternal(BitMatrix parser, Map<DecodeHint, ?> hints)
            throws FormatException, ChecksumException {

        BitMatrixParser bitMatrixParser = new BitMatrixParser(parser);

        // Only the first pass's error is kept and rethrown. The mirrored pass's own error is
        // discarded.
        FormatException fe = null;
        ChecksumException ce = null;
        try {
            return decodeParts(bitMatrixParser, hints);
        } catch (FormatException e) {
            fe = e;
        } catch (ChecksumException e) {
            ce = e;
        }

        try {

            // Decoding failed. Read the matrix again, mirrored.
            bitMatrixParser.reset();
            // The order matters here. Format and version are re-read with the mirror flag set, and
            // mirror() runs only after them, before decodeParts reads the codewords.
            bitMatrixParser.setMirror(true);
            bitMatrixParser.readFormatInformation();
            bitMatrixParser.readVersion();
            bitMatrixParser.mirror();

            DecoderResult result = decodeParts(bitMatrixParser, hints);
            // Tags the result so callers can tell it came from the mirrored reading.
            result.setMetadata(new MirrorMetadata(true));
            return result;
        } catch (FormatException | ChecksumException e) {
            //do nothing
        }

        // Exactly one of fe and ce is set here, because the first try either returned or caught
        // one of them.
        if (fe != null) {
            throw fe;
        }
        throw ce;
    }

    public DecoderResult decodeMatrix(boolean[][] image, Map<DecodeHint, ?> hints)
            throws ChecksumException, FormatException {
        return decodeInternal(
                BitMatrix.parse(image)
                , hints
        );
    }

    /**
     * Decodes a QR Code represented as a {@link BitMatrix}. A 1 or "true" is taken to mean a black module.
     *
     * @param bits booleans representing white/black QR Code modules
     * @return text and bytes encoded within the QR Code
     * @throws FormatException if the QR Code cannot be decoded
     * @throws ChecksumException if error correction fails
     */
    public DecoderResult decode(BitMatrix bits)
            throws ChecksumException, FormatException {
        return decodeInternal(bits, null);
    }

    public final DecoderResult decodeParts(BitMatrixParser parser, Map<DecodeHint, ?> hints)
            throws FormatException, ChecksumException {
        FormatInformation formatInformation = parser.readFormatInformation();
        Version version = parser.readVersion().getVersion();
        // Read code words
        byte[] codewords = parser.readCodewords();

        // Separate into data blocks
        DataBlock[] dataBlocks = DataBlock.getDataBlocks(codewords, formatInformation, version);

        // Count total number of data bytes
        int totalBytes = 0;
        for (DataBlock db : dataBlocks) {
            totalBytes += db.getNumDataCodewords();
        }
        byte[] resultBytes = new byte[totalBytes];
        int resultOffset = 0;

        // Error-correct and copy data blocks together into a stream of bytes
        for (DataBlock dataBlock : dataBlocks) {
            byte[] codewordBytes = dataBlock.getCodewords();
            int numDataCodewords = dataBlock.getNumDataCodewords();
            // Corrects the block in place. A ChecksumException from any block aborts the whole
            // decode.
            correctErrors(codewordBytes, numDataCodewords);
            for (int i = 0; i < numDataCodewords; i++) {
                // Data bytes are appended in dataBlocks order, with EC bytes dropped, so the
                // stream follows block order.
                resultBytes[resultOffset++] = codewordBytes[i];
            }
        }

        // Decode the contents of that stream of bytes
        return BitStreamParser.decode(resultBytes, formatInformation, version, hints);
    }

    public DecoderResult decodeImage(boolean[][] image) throws ChecksumException, FormatException {
        return decodeMatrix(image, null);
    }
}
