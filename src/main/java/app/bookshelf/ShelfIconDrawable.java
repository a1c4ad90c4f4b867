/*
 * Draws a bitmap icon, loaded by drawable resource id through VolleyLoader, into square bounds 25
 * dp on a side. The constructor loads the share icon and fixes the bounds to that size. drawIcon
 * records the given resource id and, while a bitmap is held, reloads the bitmap for that id and
 * draws it scaled into the bounds.
 */
package app.bookshelf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ShelfIconDrawable extends BitmapDrawable {

    public TextPaint textPaint;
    public int mode;
    public int iconResId;

    public static final int iconNum = R.drawable.books_management_num;
    public static final int iconShare = R.drawable.books_management_share;
    public static final int iconSkinFontFocus = R.drawable.books_management_skinfont_focus;

    /**
     * Computed once when the class loads, from the application context.
     */
    public static int iconWidth = Util.dipToPixel2(APP.getAppContext(), 25);
    public static int iconHeight = Util.dipToPixel2(APP.getAppContext(), 25);

    public Bitmap bitmap;

    public ShelfIconDrawable() {
        init();
    }

    public void drawIcon(Canvas c, int resId) {
        iconResId = resId;
        if (bitmap != null) {
            bitmap = VolleyLoader.getInstance().get(APP.getAppContext(),
                    iconResId);
            // A null source rect draws the whole bitmap scaled into getBounds().
            c.drawBitmap(bitmap, null, getBounds(), null);
        }
    }

    public void init() {
        iconResId = iconShare;
        bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), iconResId);
        setBounds(0, 0, iconWidth, iconHeight);
        setAntiAlias(true);
        setDither(true);
    }

    public int iconFlag;

}
