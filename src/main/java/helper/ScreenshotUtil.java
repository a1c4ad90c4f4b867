package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Takes a picture of a view, all of a scroll view's content included, and saves it among the
 * app's pictures.
 */
public class ScreenshotUtil {

    public static Bitmap capture(View view) {
        int height = view.getHeight();
        // A scroll view is drawn at its content's full height.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            height = Math.max(height, ((ViewGroup) view).getChildAt(0).getHeight());
        }
        if (view.getWidth() <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the picture as a PNG file; false when there is none or it can't be written. */
    public static boolean save(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, "diagnose_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e("ScreenshotUtil", "save failed", e);
            return false;
        }
    }
}
