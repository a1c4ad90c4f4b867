/*
 * Decodes, samples and reshapes bitmaps taken from files, asset paths, resources and drawables.
 * The sampled decoders make two passes. A bounds-only decode fills the options' outWidth and
 * outHeight, calculateInSampleSize turns those into a step, and a second decode with the same
 * options produces the reduced bitmap. The decoders and transforms mostly turn failures, including
 * OutOfMemoryError, into a null result. Paths starting with the raw or assets prefix are opened
 * from the app's assets with the prefix removed.
 */
package qm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    public static final String RES_RAW_PREFIX = "/res/raw/";
    public static final String ASSETS_PREFIX = "/assets/";
    /**
     * Shared instance, created lazily by getInstance.
     */
    public static BitmapUtil instance = null;

    public static BitmapUtil getInstance() {
        if (instance == null) {
            synchronized (BitmapUtil.class) {
                instance = new BitmapUtil();
            }
        }
        return instance;
    }

    /**
     * Example: an 8000x1000 image requested at 400x400 starts at round(1000/400)=3. Then 8,000,000
     * pixels divided by 9 is 888,888, above the 320,000 cap, so the loop climbs to 5. There
     * 320,000 is no longer above the cap. The method returns 1 when the image fits within both
     * requested sides.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Use the ratio of the smaller side to its requested size
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should come
            // up with a more complex function rather than a single
            // inSampleSize.

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * The sample size must be computed after readBounds fills the out sizes, and
     * inJustDecodeBounds must be cleared, or the second decode returns no pixels. readBounds only
     * handles plain files and raw-prefix paths, while decodeFileOrAsset also accepts the assets
     * prefix.
     */
    public Bitmap decodeSampledFile(String bookCoverUrl, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options = readBounds(bookCoverUrl, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return decodeFileOrAsset(bookCoverUrl, options);
    }

    /**
     * Always closes the given stream after decoding, so the caller must not use it afterwards.
     * Out-of-memory yields null, while other exceptions propagate.
     */
    public Bitmap decodeStream(InputStream inputStream, BitmapFactory.Options opt) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream, null, opt);
        } catch (OutOfMemoryError E) {
            bitmap = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
                inputStream = null;
            }
        }
        return bitmap;
    }

    /**
     * Fills a rounded rectangle on a transparent ARGB canvas, then draws the source with SRC_IN.
     * Source pixels survive only where the rectangle was painted, which leaves the corners
     * transparent. A null source fails on getWidth and returns null.
     */
    public Bitmap toRoundedCorner(Bitmap bitmap, float roundPixels) {
        try {
            Bitmap roundedCornerBitmap = Bitmap
                    .createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundedCornerBitmap);
            int color = 0xff424242;
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return roundedCornerBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rotates by the given degrees with filtering, and the result takes the rotated bounds: a
     * 90-degree turn of 200x100 gives 100x200.
     */
    public Bitmap rotateBitmap(Bitmap srcBitmap, float orientation) {
        try {
            int w = srcBitmap.getWidth();
            int h = srcBitmap.getHeight();
            Matrix m = new Matrix();
            m.postRotate(orientation);
            return Bitmap.createBitmap(srcBitmap, 0, 0, w, h, m, true);
        } catch (Exception ex) {
            return null;
        }
    }

    public Bitmap decodeResource(Resources res, int resId) {
        return decodeResourceOptions(res, resId, null);
    }

    /**
     * Renders at the intrinsic size. RGB_565 (two bytes per pixel) is used only for opaque
     * drawables, and ARGB_8888 (four bytes) otherwise. A drawable without an intrinsic size
     * reports -1, bitmap creation throws, and null is returned.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        try {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            width,
                            height,
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap decodeSampledResourceFromContext(Context context, int resId, int reqWidth, int reqHeight) {
        return decodeSampledResource(context.getResources(), resId, reqWidth, reqHeight);
    }

    /**
     * Fills the out sizes without allocating pixels. Errors are swallowed and the same options
     * object is returned either way, so after a failure this call has left its out sizes unset.
     */
    public BitmapFactory.Options readBounds(String filePath, BitmapFactory.Options options) {
        try {
            options.inJustDecodeBounds = true;
            InputStream stream = null;
            if (filePath.startsWith(RES_RAW_PREFIX)) {
                stream = APP.getAppContext().getAssets().open(filePath.substring(RES_RAW_PREFIX.length()));
            } else {
                stream = new FileInputStream(filePath);
            }
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {

        }
        return options;
    }

    public Bitmap decodeResourceFromContext(Context context, int resId) {
        return decodeResource(context.getResources(), resId);
    }

    public Bitmap decodeFile(String filePath) {
        return decodeFileOptions(filePath, null);
    }

    /**
     * The path is tried as an existing file first. Otherwise only the raw or assets prefix is
     * recognised, and any other path gives null. A null path skips the file branch, then
     * startsWith throws and the catch returns null.
     */
    public Bitmap decodeFileOrAsset(String filePath, BitmapFactory.Options options) {
        InputStream stream = null;
        try {
            if (!TextUtils.isEmpty(filePath) && FILE.isExist(filePath)) {
                return decodeFileOptions(filePath, options);
            }
            if (filePath.startsWith(RES_RAW_PREFIX)) {
                stream = APP.getAppContext().getAssets().open(filePath.substring(RES_RAW_PREFIX.length()));
            } else if (filePath.startsWith(ASSETS_PREFIX)) {
                stream = APP.getAppContext().getAssets().open(filePath.substring(ASSETS_PREFIX.length()));
            }
            Bitmap bitmap = null;
            if (stream != null) {
                bitmap = BitmapFactory.decodeStream(stream, null, options);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            LOG.E("LOG", "decodeSampledBitmapFromResource内存溢出，如果频繁出现这个情况 可以尝试配置增加内存缓存大小");
            return null;
        } finally {
            // Closes only an asset stream opened here, because decodeFileOptions closes its own.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                stream = null;
            }
        }
    }

    /**
     * Follows the same two-pass pattern as decodeSampledFile, with decodeResource as the bounds
     * pass. Clearing inJustDecodeBounds before calculateInSampleSize is harmless, since the out
     * sizes are already filled.
     */
    public Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPurgeable = true;
            BitmapFactory.decodeResource(res, resId, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            Bitmap bitmap = decodeResourceOptions(res, resId, options);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap decodeResourceOptions(Resources res, int resId, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (OutOfMemoryError er) {
        } catch (Exception e) {
        }
        return null;
    }

    public Bitmap decodeResourceOptionsFromContext(Context context, int resId, BitmapFactory.Options options) {
        return decodeResourceOptions(context.getResources(), resId, options);
    }

    /**
     * Opens the path as a file only. A missing file or out-of-memory gives null, and the stream is
     * closed whenever it was opened.
     */
    public Bitmap decodeFileOptions(String filePath, BitmapFactory.Options options) {
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError er) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
                stream = null;
            }
        }
        return bitmap;
    }

    /**
     * Applies independent width and height factors, so the aspect ratio can change: scaling
     * 200x100 to 100x100 uses 0.5 and 1.0.
     */
    public Bitmap scaleBitmap(Bitmap srcBitmap, int scaleWidth, int scaleHeight) {
        try {
            int w = srcBitmap.getWidth();
            int h = srcBitmap.getHeight();
            Matrix m = new Matrix();
            float wr = ((float) scaleWidth) / w;
            float hr = ((float) scaleHeight) / h;
            m.postScale(wr, hr);
            return Bitmap.createBitmap(srcBitmap, 0, 0, w, h, m, true);
        } catch (Exception ex) {
            return null;
        }
    }
}
