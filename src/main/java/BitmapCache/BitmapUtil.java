/*
 * Static helpers that decode, downscale, render and write Android bitmaps, and that map book file
 * extensions to numeric type codes, type names and default covers. Sized decoding runs in two
 * passes over the same BitmapFactory.Options: a bounds-only pass fills outWidth and outHeight, a
 * sample size is derived from them, and a second pass decodes the pixels, so the bounds pass must
 * come first. Image sources may be plain file paths or paths starting with /assets/ or /res/raw/,
 * opened through the app's asset manager or the class loader. Most decode and save methods catch
 * exceptions and OutOfMemoryError and return null or an empty string, while compressImage and
 * saveScaledCover can throw. The short methods near the end only delegate to the longer ones.
 */
package BitmapCache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import pm.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class BitmapUtil {
    public static final String ASSETS_PREFIX = "/assets/";
    public static final String CACHE_KEY_COLUMN_FORMAT = "BG_GL_C%d_W%d_H%d_S%d";
    public static final String CACHE_KEY_PATH_FORMAT = "BG_GL_P%s_W%d_H%d_S%d";
    public static final int MAX_PIXELS = 2764800;
    public static final String RAW_PREFIX = "/res/raw/";
    /**
     * These codes equal what getBookType returns for txt, umd and chm files and what
     * getBookTypeName maps back to names; the other types have no constant here.
     */
    public static final int BOOK_TYPE_UNKNOWN = 0;
    public static final int BOOK_TYPE_TXT = 1;
    public static final int BOOK_TYPE_UMD = 2;
    public static final int BOOK_TYPE_CHM = 3;

    /**
     * Returns null instead of propagating any Exception or an OutOfMemoryError.
     */
    public static Bitmap decodeResource(final Resources r, final int id) {
        try {
            return BitmapFactory.decodeResource(r, id);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e2) {
            return null;
        }
    }

    /**
     * Returns null for an empty path, a non-positive size, a failed decode or OutOfMemoryError. In
     * fill mode the result is exactly width by height, centre-cropped; otherwise it fits inside
     * the box with the aspect ratio kept. Example: a 2000x1000 image into 500x500 gives ratios 2
     * (height) and 4 (width); fill samples by 2, scales to 1000x500 and crops from x=250, while
     * fit samples by 4 and scales to 500x250.
     */
    public static Bitmap loadScaledBitmap(final String path, final int height, final int width, final boolean isFillScreen) {
        Bitmap cas;
        if (!TextUtils.isEmpty(path) && height > 0 && width > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight; the
                // recycle guards the case where a bitmap still comes back.
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                double ratioHeight = (options.outHeight * 1.0d) / height;
                double ratioWidth = (options.outWidth * 1.0d) / width;
                // Fill mode samples by the smaller ratio, fit mode by the larger one
                options.inSampleSize = (int) ((isFillScreen ? ratioHeight > ratioWidth : ratioHeight < ratioWidth) ? ratioWidth : ratioHeight);
                // The cast truncates, so a ratio of 1.8 gives 1, and zero or negative results are
                // raised to 1.
                if (options.inSampleSize <= 1) {
                    options.inSampleSize = 1;
                }
                // The check divides the source pixel count by inSampleSize itself and stops at the
                // same value as MAX_PIXELS: a 3000x2000 source (6,000,000 pixels) gives 3,000,000
                // at sample 2, so the loop moves on to 3, which gives 2,000,000.
                while ((options.outHeight * options.outWidth) / options.inSampleSize > 2764800) {
                    options.inSampleSize++;
                }
                int finalHeight = 0;
                int finalWidth = 0;
                // Target dimensions come from the original outWidth and outHeight, not the sampled
                // ones, so the final scale does not depend on inSampleSize.
                if (isFillScreen) {
                    if (ratioHeight > ratioWidth) {
                        finalWidth = width;
                        finalHeight = (int) (((finalWidth * 1.0d) * options.outHeight) / options.outWidth);
                    } else {
                        finalHeight = height;
                        finalWidth = (int) (((finalHeight * 1.0d) * options.outWidth) / options.outHeight);
                    }
                } else if (ratioHeight < ratioWidth) {
                    finalWidth = width;
                    finalHeight = (int) (((finalWidth * 1.0d) * options.outHeight) / options.outWidth);
                } else {
                    finalHeight = height;
                    finalWidth = (int) (((finalHeight * 1.0d) * options.outWidth) / options.outHeight);
                }
                // The same options object is reused so the second decode applies the computed
                // inSampleSize.
                options.inJustDecodeBounds = false;
                Bitmap bitmap2 = BitmapFactory.decodeFile(path, options);
                if (bitmap2 == null) {
                    return null;
                }
                Bitmap bmp = Bitmap.createScaledBitmap(bitmap2, finalWidth, finalHeight, true);
                // createScaledBitmap can hand back the same instance when no resize is needed, so
                // the source is recycled only when a new bitmap was made.
                if (bmp != null && bmp != bitmap2) {
                    bitmap2.recycle();
                    bitmap2 = bmp;
                }
                // Subtraction binds tighter than the shift, so each offset is half the excess
                // size, which centres the crop.
                if (isFillScreen && (cas = Bitmap.createBitmap(bitmap2, bitmap2.getWidth() - width >> 1, bitmap2.getHeight() - height >> 1, width, height)) != null && cas != bitmap2) {
                    bitmap2.recycle();
                    return cas;
                }
                return bitmap2;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns 1 when the source fits both limits. Otherwise it starts from the rounded ratio of
     * the shorter source side to the target value on that axis, then increments until total pixels
     * divided by the sample squared is at most twice the target area. Example: 4000x3000 into
     * 1000x750 starts at round(3000/750)=4; 12,000,000/16 = 750,000 is within 1,500,000, so 4 is
     * kept.
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int width, final int height) {
        int inSampleSiz = 1;
        int bitmapHeight = options.outHeight;
        int bitmapWidth = options.outWidth;
        if (bitmapHeight > height || bitmapWidth > width) {
            if (bitmapWidth > bitmapHeight) {
                inSampleSiz = Math.round((float) bitmapHeight / height);
            } else {
                inSampleSiz = Math.round((float) bitmapWidth / width);
            }
            float totalPixels = bitmapWidth * bitmapHeight;
            float f = (width * height) * 2;
            // A rounded start of 0 is lifted by this loop, since dividing by zero in float gives
            // infinity: 2000x100 into 1000x1000 starts at 0 and ends at 1.
            while (totalPixels / (inSampleSiz * inSampleSiz) > f) {
                inSampleSiz++;
            }
        }
        return inSampleSiz;
    }

    /**
     * The stream is closed in every case, so callers must not read it afterwards.
     */
    public static Bitmap decodeStreamSafe(final InputStream is, final BitmapFactory.Options options) {
        try {
            Bitmap result = BitmapFactory.decodeStream(is, null, options);
            return result;
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            return null;
        } finally {
            FILE.close(is);
        }
    }

    /**
     * Lookup order is an existing file, then an /assets/ path, then a /res/raw/ class-loader
     * resource; any other path leaves the stream null.
     */
    public static Bitmap loadBitmap(String strIconFile, BitmapFactory.Options options) {
        InputStream i = null;
        if (StringUtil.isNullWord(strIconFile)) {
            return null;
        }
        try {
            if (FILE.isExist(strIconFile)) {
                i = new BufferedInputStream(new FileInputStream(strIconFile));
            } else if (strIconFile.startsWith("/assets/")) {
                // Removes the eight-character /assets/ prefix to get the name relative to the
                // assets folder.
                i = APP.getResources().getAssets().open(strIconFile.substring(8));
            } else if (strIconFile.startsWith("/res/raw/")) {
                i = BitmapUtil.class.getResourceAsStream(strIconFile);
            } else {
                i = null;
            }
            Bitmap bitmap = decodeStreamSafe(i, options);
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            FILE.close(i);
        }
    }

    /**
     * Writes JPEG at the given quality after creating the file, and returns the path, or an empty
     * string when the bitmap is null or recycled or any exception occurs.
     */
    public static String saveBitmap(Bitmap bm, String file, int quality) {
        BufferedOutputStream b = null;
        try {
            if (isNullOrRecycled(bm)) {
                return "";
            }
            FILE.createEmptyFile(file);
            b = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, quality, b);
            return file;
        } catch (Exception e) {
            return "";
        } finally {
            FILE.close(b);
        }
    }

    /**
     * Encodes lossless PNG into memory. When isRecycled is true the bitmap is recycled after
     * compressing, so the caller must not use it again; bm must be non-null and not yet recycled.
     */
    public static byte[] toPngBytes(Bitmap bm, boolean isRecycled) {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, s);
        if (isRecycled) {
            bm.recycle();
        }
        byte[] buffer = s.toByteArray();
        try {
            s.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FILE.close(s);
        }
        return buffer;
    }

    /**
     * Passes -1 for maxLines, which drawTextLines treats as no line limit because it clamps only
     * positive values.
     */
    public static Bitmap createTextBitmap(String text, int w) {
        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(-16777216);
        textPaint.setTextSize(18.0f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        return drawTextLines(text, textPaint, -1, -1, w);
    }

    public static Bitmap createStyledTextBitmap(String text, int backColor, int frontColor, int fontSize, int maxLines, int width) {
        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(frontColor);
        textPaint.setTextSize(fontSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        return drawTextLines(text, textPaint, backColor, maxLines, width);
    }

    /**
     * Text is wrapped to width minus a 10 dp padding, cut to maxLines when positive, and drawn in
     * a bitmap of lines times lineHeight plus twice the padding. Example: top -20, bottom 5 and
     * padding 20 give lineHeight 35, a three-line height of 145, and baselines at 40, 75 and 110.
     * Returns null for a null paint, empty text or no lines.
     */
    public static Bitmap drawTextLines(String text, TextPaint paint, int colorBackground, int maxLines, int width) {
        if (paint == null || StringUtil.isNullWord(text)) {
            return null;
        }
        int pading = Util.dipToPixel(APP.getAppContext(), 10);
        ArrayList<String> lineItem = StringUtil.wrapText(paint, text, width - pading);
        int lineSize = lineItem == null ? 0 : lineItem.size();
        if (maxLines > 0) {
            lineSize = maxLines > lineSize ? lineSize : maxLines;
        }
        if (lineSize == 0) {
            return null;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int lineHeight = (fm.bottom - fm.top) + 10;
        Bitmap bitmap = Bitmap.createBitmap(width, (lineHeight * lineSize) + (pading << 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(colorBackground);
        for (int i = 0; i < lineSize; i++) {
            // Subtracting fm.top, which is negative, moves each baseline down by the font's ascent
            // so glyphs start inside the padding.
            canvas.drawText(lineItem.get(i), pading, ((lineHeight * i) + pading) - fm.top, paint);
        }
        return bitmap;
    }

    /**
     * Like decodeResource, but passes caller options such as inSampleSize through to the decoder.
     */
    public static Bitmap decodeResourceWithOptions(final Resources r, int id, BitmapFactory.Options opts) {
        try {
            Bitmap bm = BitmapFactory.decodeResource(r, id, opts);
            return bm;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e2) {
            return null;
        }
    }

    /**
     * Blocks the calling thread while the URL is read; decodeStreamSafe closes the stream, and
     * malformed URLs, I/O errors and OutOfMemoryError give null.
     */
    public static Bitmap loadUrlBitmap(String aUrl) {
        try {
            URL u = new URL(aUrl);
            Bitmap bitmap = decodeStreamSafe(u.openStream(), null);
            return bitmap;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e2) {
            return null;
        } catch (IOException e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * Only code 13 selects the plus-icon drawable; any other value loads the default cover through
     * VolleyLoader. getBookType never returns 13, so the String overload always gets the default
     * cover.
     */
    public static Bitmap loadCover(int readyState) {
        if (readyState == 13) {
            Drawable draw = APP.getResources().getDrawable(R.drawable.ic_cover_plus);
            return qm.BitmapUtil.getInstance().drawableToBitmap(draw);
        }
        VolleyLoader volleyLoader = VolleyLoader.getInstance();
        int defaultCoverId = R.drawable.cover_default_new;
        return volleyLoader.get(APP.getAppContext(), defaultCoverId);
    }

    /**
     * Decodes bounds, samples toward width and height, decodes through loadBitmap and writes JPEG
     * at quality 60. Throws IOException when decoding yields nothing, and returns an empty string
     * when writing fails.
     */
    public static String compressImage(final Context c, final String filePath, String toFilePath, final int height, final int width) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = height;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, width, height);
        Bitmap bitmap = loadBitmap(filePath, options);
        if (bitmap == null) {
            throw new IOException();
        }
        FileOutputStream outputStream = null;
        try {
            try {
                File file = new File(toFilePath);
                // Deleting first makes the new file replace any existing one.
                file.delete();
                outputStream = new FileOutputStream(toFilePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                outputStream.close();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
                toFilePath = "";
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            return toFilePath;
        } catch (Throwable th) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            throw th;
        }
    }

    /**
     * The target size is the size of the cover drawable. The source is opened twice because the
     * bounds pass consumes the first stream. The decoded bitmap is added to the VolleyLoader cache
     * under dst before it is written, as PNG when it has alpha and JPEG otherwise, both at quality
     * 100.
     */
    public static void saveScaledCover(final String src, final String dst) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        FileInputStream stream = new FileInputStream(new File(src));
        Bitmap defaultCover = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.cover);
        int reqWidth = defaultCover.getWidth();
        int reqHeight = defaultCover.getHeight();
        options.outHeight = reqHeight;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        FILE.close(stream);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        Bitmap scaledBitmap = decodeStreamSafe(new FileInputStream(new File(src)), options);
        if (!isNullOrRecycled(scaledBitmap)) {
            VolleyLoader.getInstance().addCache(dst, scaledBitmap);
            try {
                new File(dst).delete();
                FileOutputStream fileOutputStream = new FileOutputStream(dst);
                if (scaledBitmap.hasAlpha()) {
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } else {
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String saveBitmapDefault(Bitmap bm, String file) {
        return saveBitmap(bm, file, 100);
    }

    /**
     * Recycles only a non-null bitmap that is not already recycled, so repeat calls do nothing.
     */
    public static void recycleSafely(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static boolean isNullOrRecycled(Bitmap bitmap) {
        if (bitmap == null) {
            return true;
        }
        return bitmap.isRecycled();
    }

    /**
     * Codes 3 and 4 both give CHM because getBookType returns 4 for htm; codes 8 to 10 give EBK,
     * and listed unmapped codes fall to the default empty string.
     */
    public static String getBookTypeName(int readyState) {
        switch (readyState) {
            case 1:
                return "TXT";
            case 2:
                return "UMD";
            case 3:
            case 4:
                return "CHM";
            case 5:
                return "EPUB";
            case 6:
            case 7:
            case 11:
            case 13:
            case 23:
            case 24:
            default:
                return "";
            case 8:
            case 9:
            case 10:
                return "EBK";
            case 12:
                return "PDF";
            case 14:
                return "DOC";
            case 15:
                return "DOCX";
            case 16:
                return "WPS";
            case 17:
                return "XLS";
            case 18:
                return "XLSX";
            case 19:
                return "ET";
            case 20:
                return "PPT";
            case 21:
                return "PPTX";
            case 22:
                return "DPS";
            case 25:
                return "MOBI";
        }
    }

    public static int getBookType(String strFile) {
        // The extension is lowercased, so matching ignores case.
        String ext = FILE.getExt(strFile).toLowerCase();
        if (ext.equals("txt")) {
            return 1;
        }
        if (ext.equals("umd")) {
            return 2;
        }
        if (ext.equals("chm")) {
            return 3;
        }
        if (ext.equals("htm")) {
            return 4;
        }
        if (ext.equals("epub")) {
            return 5;
        }
        if (ext.equals("pdf")) {
            return 12;
        }
        if (ext.equals("ebk2") || ext.equals("ebk3")) {
            return 9;
        }
        // Unrecognized extensions are treated as EBK
        return 9;
    }

    /**
     * A /res/raw/ path tries the class loader first and falls back to assets with the
     * nine-character prefix removed. Any exception, including one from a null path, yields null;
     * the caller owns and must close a returned stream.
     */
    public static InputStream openStream(String path) {
        InputStream is = null;
        try {
            if (path.startsWith("/res/raw/")) {
                is = BitmapUtil.class.getResourceAsStream(path);
                if (is == null) {
                    is = APP.getAppContext().getAssets().open(path.substring(9));
                }
            } else if (path.startsWith("/assets/")) {
                is = APP.getAppContext().getAssets().open(path.substring(8));
            } else {
                is = new FileInputStream(path);
            }
        } catch (Exception e) {
        }
        return is;
    }

    public static byte[] bitmapToBytes(Bitmap bm, boolean isRecycled) {
        return toPngBytes(bm, isRecycled);
    }

    public static Bitmap decodeStreamBitmap(InputStream is, BitmapFactory.Options options) {
        return decodeStreamSafe(is, options);
    }

    public static boolean isInvalid(Bitmap bitmap) {
        return isNullOrRecycled(bitmap);
    }

    /**
     * This overload writes JPEG at quality 100.
     */
    public static String saveBitmap(Bitmap bm, String file) {
        return saveBitmapDefault(bm, file);
    }

    /** The default cover for the type of the book file. */
    public static Bitmap loadCover(String bookPath) {
        return loadCover(getBookType(bookPath));
    }

    /**
     * Passes its arguments unchanged to compressImage, including the height-before-width order.
     */
    public static String scaleAndSave(Context c, String filePath, String toFilePath, int height, int width) throws IOException {
        return compressImage(c, filePath, toFilePath, height, width);
    }
}
