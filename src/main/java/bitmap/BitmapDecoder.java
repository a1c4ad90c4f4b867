package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes bitmaps from resources and files with the caller's options; null when decoding fails or
 * runs out of memory.
 */
public class BitmapDecoder {

    private static final BitmapDecoder instance = new BitmapDecoder();

    public static BitmapDecoder getInstance() {
        return instance;
    }

    public Bitmap decodeResource(Context context, int resId, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
