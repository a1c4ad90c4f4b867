/*
 * Finds several barcodes in one image by decoding it with a wrapped Reader2 and then recursing
 * into the strips left of, above, right of and below each barcode found. Each recursion tracks the
 * strip's offset within the full image, so stored results carry full-image coordinates. Decoded
 * text removes duplicates, and MAX_DEPTH together with MIN_SIZE bound the recursion.
 */
package multi;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import barcode.BarcodeImage;
import barcode.DecodeHint;
import barcode.Reader2;
import barcode.ResultPoint;
import barcode.Result2;

/**
 * 该类通过在已找到的条形码周围的剩余区域中递归解码来查找图像中的多个条形码。
 *
 */
public final class SplittingMultiReader implements MultiBarcodeReader {
  /**
   * A strip is searched only if it is more than this many pixels wide or tall.
   */
  public static final int MIN_SIZE = 100;
  public static final int MAX_DEPTH = 4;

  public final Reader2 delegate;

  public SplittingMultiReader(Reader2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public Result2[] decodeMultiple(BarcodeImage image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  @Override
  public Result2[] decodeMultiple(BarcodeImage image, Map<DecodeHint, ?> hints)
      throws NotFoundException {
    List<Result2> results = new ArrayList<>();
    // Starts at offset (0,0) and depth 0; the results list is shared by every recursive call.
    findBarcodes(image, hints, results, 0, 0, 0);
    if (results.isEmpty()) {
      throw NotFoundException.getNotFoundInstance();
    }
    return results.toArray(new Result2[results.size()]);
  }

  /**
   * Depths 0 through 4 are searched, so a chain of nested strips can be at most five levels deep.
   * Any ReaderException, including checksum and format errors, just ends that branch.
   */
  public final void findBarcodes(BarcodeImage image, Map<DecodeHint, ?> hints, List<Result2> results,
                            int xOffset, int yOffset, int currentDepth) {
    if (currentDepth > MAX_DEPTH) {
      return;
    }

    Result2 result;
    try {
      result = delegate.decode(image, hints);
    } catch (ReaderException re) {
      return;
    }

    // A barcode whose text matches an earlier result is not added again, but its points still
    // drive the splitting below.
    boolean alreadyFound = false;
    for (Result2 existingResult : results) {
      if (existingResult.getText().equals(result.getText())) {
        alreadyFound = true;
        break;
      }
    }
    if (!alreadyFound) {
      results.add(shiftResult(result, xOffset, yOffset));
    }

    ResultPoint[] resultPoints = result.getResultPoints();
    if (resultPoints == null || resultPoints.length == 0) {
      return;
    }

    int width = image.getWidth();
    int height = image.getHeight();
    // Starting at the far edges means the first non-null point sets all four bounds, giving the
    // bounding box in this crop's coordinates.
    float minX = width;
    float minY = height;
    float maxX = 0.0f;
    float maxY = 0.0f;
    for (ResultPoint point : resultPoints) {
      if (point == null) {
        continue;
      }

      float x = point.getX();
      float y = point.getY();

      if (x < minX) {
        minX = x;
      }
      if (y < minY) {
        minY = y;
      }
      if (x > maxX) {
        maxX = x;
      }
      if (y > maxY) {
        maxY = y;
      }
    }

    // 在左侧和上方区域继续查找
    if (minX > MIN_SIZE) {
      // Left and top strips start at the crop's own origin, so they keep the current offsets.
      findBarcodes(image.crop(0, 0, (int) minX, height), hints, results,
          xOffset, yOffset, currentDepth + 1);
    }
    if (minY > MIN_SIZE) {
      findBarcodes(image.crop(0, 0, width, (int) minY), hints, results,
          xOffset, yOffset, currentDepth + 1);
    }

    // 在右侧和下方区域继续查找（如果还有空间）
    if (maxX < width - MIN_SIZE) {
      // The right strip starts at maxX, so its offset grows by maxX. With width 800 and maxX 500,
      // it is 300 wide and its points shift by +500. The float-to-int casts truncate.
      findBarcodes(image.crop((int) maxX, 0, width - (int) maxX, height),
          hints, results, xOffset + (int) maxX, yOffset, currentDepth + 1);
    }
    if (maxY < height - MIN_SIZE) {
      findBarcodes(image.crop(0, (int) maxY, width, height - (int) maxY),
          hints, results, xOffset, yOffset + (int) maxY, currentDepth + 1);
    }
  }

  /**
   * Returns the same object when there are no points; otherwise builds a copy with every non-null
   * point shifted and the metadata carried over.
   */
  public static Result2 shiftResult(Result2 result, int xOffset, int yOffset) {
    ResultPoint[] oldPoints = result.getResultPoints();
    if (oldPoints == null) {
      return result;
    }
    ResultPoint[] newPoints = new ResultPoint[oldPoints.length];
    for (int i = 0; i < oldPoints.length; i++) {
      ResultPoint oldPoint = oldPoints[i];
      if (oldPoint != null) {
        newPoints[i] = new ResultPoint(
            oldPoint.getX() + xOffset, oldPoint.getY() + yOffset);
      }
    }

    Result2 newResult = new Result2(
        result.getText(), result.getRawBytes(), result.getNumBits(), newPoints, result.getBarcodeFormat(), result.getTimestamp());
    newResult.putAllMetadata(result.getResultMetadata());
    return newResult;
  }
}
