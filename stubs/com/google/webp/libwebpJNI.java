// Stand-in for the libwebp JNI binding (com.google.webp.libwebpJNI), a native library that is not
// rebuilt: it hands the decoding on to the platform's BitmapFactory, which reads WebP.
package com.google.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public final class libwebpJNI {
    private libwebpJNI() {
    }

    /** Fills width[0] and height[0]; returns 1 when the data decodes, else 0. */
    public static int webPGetInfo(byte[] data, long len, int[] width, int[] height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, (int) len, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return 0;
        }
        width[0] = options.outWidth;
        height[0] = options.outHeight;
        return 1;
    }

    /** Draws the decoded image into bitmap; false when the data doesn't decode. */
    public static boolean webPDecodeRGB565ToBitmap(byte[] data, long len, int[] width, int[] height, Bitmap bitmap) {
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, (int) len);
        if (decoded == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        width[0] = decoded.getWidth();
        height[0] = decoded.getHeight();
        new Canvas(bitmap).drawBitmap(decoded, 0, 0, null);
        decoded.recycle();
        return true;
    }

    /** The decoded pixels as color ints, row by row; null when the data doesn't decode. */
    public static int[] webPDecodeRGBA(byte[] data, long len, int[] width, int[] height) {
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, (int) len);
        if (decoded == null) {
            return null;
        }
        int w = decoded.getWidth();
        int h = decoded.getHeight();
        width[0] = w;
        height[0] = h;
        int[] pixels = new int[w * h];
        decoded.getPixels(pixels, 0, w, 0, 0, w, h);
        decoded.recycle();
        return pixels;
    }
}
