/*
 * Turns a binarized image into PDF417 results. The detector first finds one or more symbols. Each
 * symbol's corner points go to the scanning decoder, along with a minimum and a maximum span
 * computed from pairs of those points. Each decoder result is wrapped in a Result carrying the
 * text, the points, the error correction level and, when present, a Pdf417Metadata. The
 * single-result entry point keeps only the first result, while the multiple-result entry point
 * turns format and checksum failures into "not found".
 */
package ue;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import ee.DecoderResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ne.MultipleBarcodeReader;

import ve.PDF417ScanningDecoder;

import xe.Detector;
import xe.PDF417DetectorResult;

import yd.BarcodeFormat;
import yd.BinaryBitmap;
import yd.DecodeHintType;
import yd.Reader;
import yd.Result;
import yd.ResultMetadataType;
import yd.ResultPoint;

public final class Pdf417Reader implements Reader, MultipleBarcodeReader {

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException,
      ChecksumException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    // Multiple-symbol detection is off here, so at most the first result is used; a null or empty
    // array becomes NotFoundException.
    Result[] result = decode(image, hints, false);
    if (result == null || result.length == 0 || result[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    return result[0];
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image)
      throws NotFoundException {
    return decodeMultiple(image,null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException {
    try {
      return decode(image, hints, true);
    } catch (FormatException | ChecksumException ignored) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  public static Result[] decode(BinaryBitmap image, Map<DecodeHintType,?> hints,
                                    boolean multiple)
      throws NotFoundException, FormatException, ChecksumException {
    List<Result> results = new ArrayList<>();
    PDF417DetectorResult detectionResult = Detector.detect(image, hints, multiple);
    // Each entry of reading() holds the points of one detected symbol; indexes 4 to 7 go straight
    // to the decoder, and the rest feed the span estimates.
    for (ResultPoint[] points : detectionResult.reading()) {
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectionResult.IReader(), points[4], points[5], points[6], points[7], minSpan(points), maxSpan(points));
      Result result = new Result(decoderResult.hello(), decoderResult.path(), points, 
          BarcodeFormat.PDF_417);
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.reading());
      // The decoder's extra result is cast to Pdf417Metadata, so any other non-null type would
      // throw ClassCastException here.
      Pdf417Metadata pdf417ResultMetadata = (Pdf417Metadata) decoderResult.novel();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }
    return results.toArray(new Result[results.size()]);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Takes the smallest of four spans, from point pairs (0,4), (1,5), (6,2) and (7,3), with the
   * last two scaled by 17/18 in integer math; for example, a span of 180 becomes 180*17/18 = 170.
   */
  public static int minSpan(ResultPoint[] points) {
    return Math.min(Math.min(spanOrMax(points[0], points[4]), spanOrMax(points[6], points[2]) * 17 / 18), Math.min(spanOrMax(points[1], points[5]), spanOrMax(points[7], points[3]) * 17 / 18));
  }

  /**
   * Uses the same four pairs and 17/18 scaling as minSpan but keeps the largest; a missing pair
   * counts as 0, and 0 scaled stays 0.
   */
  public static int maxSpan(ResultPoint[] points) {
    return Math.max(Math.max(spanOrZero(points[0], points[4]), spanOrZero(points[6], points[2]) * 17 / 18), Math.max(spanOrZero(points[1], points[5]), spanOrZero(points[7], points[3]) * 17 / 18));
  }

  public static int spanOrZero(ResultPoint a, ResultPoint b) {
    if (a == null || b == null) {
      return 0;
    }
    // Takes the absolute difference of the values read() returns and truncates it to int.
    return (int) Math.abs(a.read() - b.read());
  }

  public static int spanOrMax(ResultPoint a, ResultPoint b) {
    if (a == null || b == null) {
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(a.read() - b.read());
  }
}
