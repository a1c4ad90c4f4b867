/*
 * Renders text as a PDF417 bit matrix. encode checks the format, reads optional hints into the
 * encoder, the margin and the error correction level, then passes everything to
 * encodeWithDimensions. That method runs the encoder once and takes a base matrix at scale 1x4. It
 * rotates the matrix when its orientation disagrees with the target area and picks the largest
 * whole scale that fits. buildMatrix then copies the set cells into a BitMatrix surrounded by a
 * margin on all four sides.
 */
package ue;

import com.google.zxing.WriterException;

import java.nio.charset.Charset;
import java.util.Map;

import ee.BitMatrix;

import yd.BarcodeFormat;
import yd.EncodeHintType;
import yd.Writer;

import ye.Compaction;
import ye.Dimensions;
import ye.PDF417;

public final class Pdf417Writer implements Writer {

    public static final int DEFAULT_ERROR_CORRECTION = 2;

    public static final int DEFAULT_MARGIN = 30;

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            // Every format other than PDF_417 is refused before any encoding work starts.
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        PDF417 encoder = new PDF417();
        int errorCorrection = DEFAULT_ERROR_CORRECTION;
        int margin = DEFAULT_MARGIN;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Each hint value is read through toString, so both typed objects and strings are
                // accepted; for this hint, anything other than "true" (case ignored) gives false.
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(
                        EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.IReader(),
                        dimensions.read(),
                        dimensions.reading(),
                        dimensions.book());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // Integer.parseInt throws NumberFormatException for a non-numeric margin or error
                // correction hint.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // Charset.forName throws when the hint names an unknown character set.
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }
        return encodeWithDimensions(encoder, contents, errorCorrection, width, height, margin);
    }

    public static BitMatrix encodeWithDimensions(PDF417 encoder, String contents, int errorCorrection, int width, int height, int margin) throws WriterException {
        // The barcode must be generated before novel() is used, because both scaled matrices come
        // from that generated result.
        encoder.generateBarcodeLogic(contents, errorCorrection);
        byte[][] originalMatrix = encoder.novel().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotate when the barcode's orientation does not match the target area.
        if ((height > width ^ originalMatrix[0].length < originalMatrix.length)) {
            originalMatrix = rotate(originalMatrix);
            rotated = true;
        }
        int scaleX = width / originalMatrix[0].length;
        int scaleY = height / originalMatrix.length;
        // Whole-number scale bounded by both axes; e.g. a 400x200 target with a 100-wide, 60-tall
        // matrix gives min(4, 3) = 3.
        int scale = scaleX < scaleY ? scaleX : scaleY;
        if (scale > 1) {
            // The matrix is requested again at the chosen scale, so it comes back unrotated and
            // must be rotated again to match the earlier decision.
            byte[][] originalScale = encoder.novel().getScaledMatrix(scale, scale * 4);
            if (rotated) {
                originalScale = rotate(originalScale);
            }
            return buildMatrix(originalScale, margin);
        }
        // With a scale of 1 or 0, the unscaled matrix is used, so the output can be larger than
        // the requested size; the margin is never counted against the target size.
        return buildMatrix(originalMatrix, margin);
    }

    public static BitMatrix buildMatrix(byte[][] originalScale, int margin) {
        // The margin is added on both sides of each axis, so the output is the source size plus
        // 2*margin in each direction.
        int borderWidth=margin*0x2;
        BitMatrix barcodeMatrix = new BitMatrix(originalScale[0].length+borderWidth,originalScale.length+borderWidth);
        barcodeMatrix.reading();
        // y starts at mynovel() minus margin minus 1 and drops by one for each source row.
        int y = barcodeMatrix.mynovel()-margin-0x1;
        for (byte[] aByte : originalScale) {
            // Every row is read up to the first row's length, so the source must be rectangular;
            // only cells equal to 1 are set.
            for (int i = 0; i < originalScale[0].length; i++) {
                if (aByte[i] == 1) {
                    barcodeMatrix.else__3(i + margin, y);
                }
            }
            y--;
        }
        return barcodeMatrix;
    }

    public static byte[][] rotate(byte[][] matrix) {
        // Needs at least one row, because matrix[0] is read for the width.
        int width = matrix[0].length;
        int height = matrix.length;
        byte[][] rotated=new byte[width][height];
        for (int i=0;i<matrix.length; i++) {
            // Source row i becomes output column height-1-i, so element (i,j) moves to (j,
            // height-1-i), a clockwise quarter turn; e.g. in a 2-row source, row 0 lands in column
            // 1.
            int column=matrix.length-i-1;
            for (int j=0; j < matrix[0].length; j++) {
                rotated[j][column]=matrix[i][j];
            }
        }
        return rotated;
    }
}
