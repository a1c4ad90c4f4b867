/*
 * Decodes images from streams, byte arrays and files into Bitmaps, optionally held within a
 * maximum width and height. When both bounds are non-zero, decodeBytes and decodeFile first read
 * only the image size. They then fit a target size inside the bounds, keeping the aspect ratio
 * (getResizedDimension), and pick a power-of-two inSampleSize (findBestSampleSize). After
 * decoding, they scale down with createScaledBitmap if the sampled bitmap is still too large. If
 * either bound is zero the image is decoded at full size with the given config. decodeStream reads
 * the whole stream into memory and hands the bytes to decodeBytes, and an OutOfMemoryError ends in
 * a null result.
 */
package mh;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbedor.iReader.cache.VUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * From a byte[] to bitmap with all valid source format
 */
public class BitmapDecoder {

    /**
     * 从输入流解码bitmap, 结束后关闭流
     * @param is		输入流
     * @param config     解码使用的 Bitmap.Config
     * @param maxWidth	最大宽带.
     * @param maxHeight  最大高度.
     * @return null if the image cannot be decoded.
     */
    public Bitmap decodeStream(InputStream is, Bitmap.Config config, int maxWidth, int maxHeight) {
        byte[] stream = null;
        Bitmap bitmap = null;
        try {
            // The stream is read into a byte array by VUtil.readBytes, with is.available() as the
            // size argument, because decodeBytes decodes the same data twice (once for bounds,
            // once for pixels) and a stream can only be read once.
            stream = VUtil.readBytes(is, is.available());
            bitmap = decodeBytes(stream, config, maxWidth, maxHeight);
        } catch (Exception ex) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            // The stream is closed whether decoding succeeded, threw or ran out of memory.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    return null;
                }
            }
        }
        return bitmap;
    }



    /**
     * 计算采样率: 不超过实际与期望尺寸之比的最大2的幂
     */
    public final int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        // Example: a 4000x3000 image fitted into 1000x750 gives wr = hr = 4.0, so n goes 1 -> 2 ->
        // 4 and stops because 8 > 4, while a ratio of 3.5 stops at 2. Using the smaller ratio
        // keeps both sampled sides at or above their targets.
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }

        return (int) n;
    }

    public Bitmap decodeBytes(byte[] data, Bitmap.Config config, int maxWidth, int maxHeight) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;
        try {
            // Either bound being zero skips all resizing, and config is applied only on this path;
            // the sized path below keeps the options' default config.
            if (maxWidth == 0 || maxHeight == 0) {
                //直接返回，没有经过压缩
                decodeOptions.inPreferredConfig = config;
                return BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            }
            // 先只解码尺寸
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;
            // The arguments are swapped for the height so each call treats its own side as
            // primary. For example, 4000x2000 within 800x600 gives width 800 (its height would be
            // 400, inside 600) and height 400 (600 * 2 = 1200 exceeds 800, so 800 / 2), keeping
            // the 2:1 shape.
            int desiredWidth = getResizedDimension(maxWidth, maxHeight, actualWidth, actualHeight);
            int desiredHeight = getResizedDimension(maxHeight, maxWidth, actualHeight, actualWidth);
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            // A zero target falls back to the caller's bound; otherwise the fitted size is the
            // limit for the check below and the exact size given to createScaledBitmap.
            if (desiredWidth != 0) {
                maxWidth = desiredWidth;
            }
            if (desiredHeight != 0) {
                maxHeight = desiredHeight;
            }
            // A null decode, or a sampled bitmap already within the limits, is returned unchanged;
            // only larger ones are scaled.
            if (tempBitmap == null || tempBitmap.getWidth() <= maxWidth && tempBitmap.getHeight() <= maxHeight) {
                return tempBitmap;
            }
            // 采样后仍大于目标尺寸时再缩放
            bitmap = Bitmap.createScaledBitmap(tempBitmap, maxWidth, maxHeight, true);
            // The sampled bitmap is recycled once the scaled copy exists, and only the copy is
            // returned.
            tempBitmap.recycle();
        } catch (OutOfMemoryError oom) {
        }
        return bitmap;
    }

    /**
     * 从文件解码bitmap
     *
     * @param filePath	返回的文件路径
     * @param config     不限制尺寸时解码使用的 Bitmap.Config
     * @param maxWidth   Maximum desired width
     * @param maxHeight  Maximum desired height.
     * @return null if the image cannot be decoded.
     */
    public Bitmap decodeFile(String filePath, Bitmap.Config config,
                               int maxWidth, int maxHeight) {
        try {
            if (filePath == null || filePath.equals(""))
                return null;

            File f = new File(filePath);
            if (!f.exists()) return null;

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            Bitmap bitmap = null;

            // Same bounds, sample and scale sequence as decodeBytes, with the file read twice
            // instead of a byte array.
            if (maxWidth != 0 && maxHeight != 0) {
                // 先只解码尺寸
                decodeOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, decodeOptions);
                int actualWidth = decodeOptions.outWidth;
                int actualHeight = decodeOptions.outHeight;
                int desiredWidth = getResizedDimension(maxWidth, maxHeight, actualWidth, actualHeight);
                int desiredHeight = getResizedDimension(maxHeight, maxWidth, actualHeight, actualWidth);
                decodeOptions.inJustDecodeBounds = false;
                decodeOptions.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
                bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
                if (desiredWidth != 0) {
                    maxWidth = desiredWidth;
                }
                if (desiredHeight != 0) {
                    maxHeight = desiredHeight;
                }
                // 采样后仍大于目标尺寸时再缩放
                if (bitmap != null && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
                    bitmap.recycle();
                    bitmap = scaledBitmap;
                }
            } else {
                //直接解码，不进行任何压缩
                decodeOptions.inPreferredConfig = config;
                bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
            }
            return bitmap;

        } catch (OutOfMemoryError e) {
        }
        return null;
    }


    /**
     * 返回要解码的bitmap的实际宽/高
     *
     * @param desired 期望的主尺寸, 0 表示不限制
     * @param secondary 期望的另一边尺寸, 0 表示不限制
     * @param actual actual width of image / 返回图片实际的size
     * @param actualSecondary actual height of image
     * @return size for the bitmap that is decoded.
     */
    public static int getResizedDimension(
            int desired, int secondary, int actual, int actualSecondary) {
        // If no dominant value at all, just return the actual.
        if ((desired == 0) && (secondary == 0)) {
            // With no bound on either side, this side keeps its actual size.
            return actual;
        }

        // Only the other side is bounded, so this side scales by the same factor: secondary 600
        // against actualSecondary 2000 gives 0.3, and an actual 4000 becomes 1200.
        if (desired == 0) {
            // 按比例压缩
            double ratio = (double) secondary / actualSecondary;

            return (int) (actual * ratio);
        }

        if ((secondary == 0)) {
            return desired;
        }

        // The ratio is the other side over this side in the source image, e.g. 2000 / 4000 = 0.5
        // for a 4000-wide, 2000-high image.
        double ratio = (double) actualSecondary / actual;

        // We have both explicit.  If ratio of desired is bigger resize it.
        double secondaryNew = desired * ratio;
        // If keeping the shape at this side's full bound would push the other side past its own
        // bound, this side shrinks so the other lands exactly on its bound.
        if (secondaryNew > secondary) {
            return (int) (secondary / ratio);
        } else {
            return desired;
        }

    }
}
