package com.torbedor.iReader.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small helpers of the image loader.
 */
public class VUtil {

    /** The memory cache key of a path at a size; with no size limit it is the path itself. */
    public static String getMemCachKey(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        if (maxWidth <= 0 && maxHeight <= 0) {
            return path;
        }
        return "#W" + maxWidth + "#H" + maxHeight + path;
    }

    public static boolean isBitmapInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0;
    }

    public static boolean isBlank(String str) {
        return TextUtils.isEmpty(str) || str.trim().length() == 0;
    }

    /** Reads the whole stream; sizeHint only sizes the first buffer. */
    public static byte[] readBytes(InputStream is, int sizeHint) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(sizeHint, 1024));
        byte[] buf = new byte[8192];
        int n;
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
