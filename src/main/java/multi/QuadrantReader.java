/*
 * Decodes one barcode by handing cropped regions of the image to a wrapped Reader2. It tries the
 * four quadrants in a fixed order, then a centered half-size region. Result points are moved back
 * into whole-image coordinates before returning. Only a not-found failure moves on to the next
 * region.
 */
package multi;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

import barcode.BarcodeImage;
import barcode.DecodeHint;
import barcode.Reader2;
import barcode.ResultPoint;
import barcode.Result2;

/**
 * 用于装饰 Reader，按象限查找图像中的条形码。
 * 该类委托给传入的实例，尝试在图像的四个象限中定位条形码。此外，该类还能够检测位于图像中央的条形码。
 *
 */
public final class QuadrantReader implements Reader2 {
    /**
     * Every decode and reset call is forwarded to this reader, which only ever sees cropped
     * images.
     */
    public final Reader2 delegate;
    /**
     * 构造 QuadrantReader。
     *
     * @param delegate 对应的 Reader 的实例
     */
    public QuadrantReader(Reader2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result2 decode(BarcodeImage image)
            throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public Result2 decode(BarcodeImage image,
                                 Map<DecodeHint,?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        // For a 640x480 image the halves are 320 and 240, so each region tried is 320x240.
        int width = image.getWidth();
        int height = image.getHeight();
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        // The top-left crop starts at the origin, so its points need no shift. ChecksumException
        // and FormatException are not caught here or below and end the search at once.
        try {
            return delegate.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
        } catch (NotFoundException nfe) {
            // continue
        }

        try {
            Result2 result = delegate.decode(
                    image.crop(halfWidth, 0, halfWidth, halfHeight), hints);
            // Moves the points by the crop's left edge; a point found at x=10 in the top-right
            // quadrant becomes x=330 in the 640-wide example.
            shiftPoints(result.getResultPoints(), halfWidth, 0);
            return result;
        } catch (NotFoundException nfe) {
            // continue
        }

        try {
            Result2 result = delegate.decode(
                    image.crop(0, halfHeight, halfWidth, halfHeight), hints);
            shiftPoints(result.getResultPoints(), 0, halfHeight);
            return result;
        } catch (NotFoundException nfe) {
            // continue
        }

        try {
            Result2 result = delegate.decode(
                    image.crop(halfWidth, halfHeight, halfWidth, halfHeight), hints);
            shiftPoints(result.getResultPoints(), halfWidth, halfHeight);
            return result;
        } catch (NotFoundException nfe) {
            // continue
        }

        // The centered region starts a quarter in on each axis, at (160,120) in the 640x480
        // example, so it catches a barcode that straddles the quadrant borders.
        int quarterWidth = halfWidth / 2;
        int quarterHeight = halfHeight / 2;
        BarcodeImage center = image.crop(
                quarterWidth, quarterHeight, halfWidth, halfHeight);
        // This last attempt has no catch, so if the center also fails its NotFoundException goes
        // to the caller.
        Result2 result = delegate.decode(center, hints);
        shiftPoints(result.getResultPoints(), quarterWidth, quarterHeight);
        return result;
    }

    /**
     * Resets only the wrapped reader; this class keeps no state of its own between calls.
     */
    @Override
    public void reset() {
        delegate.reset();
    }

    /**
     * 将点平移给定的距离。
     *
     * @param points 点要平移的 ResultPoint 数组
     * @param dx     x 轴上的平移量
     * @param dy     y 轴上的平移量
     */
    public static void shiftPoints(ResultPoint[] points, int dx, int dy) {
        // A null array is left alone, as is any null element.
        if (points != null) {
            // Replaces each non-null element of the given array with a new shifted point, leaving
            // nulls in place.
            for (int i = 0; i < points.length; i++) {
                ResultPoint point = points[i];
                if (point != null) {
                    points[i] = new ResultPoint(point.getX() + dx, point.getY() + dy);
                }
            }
        }
    }
}
