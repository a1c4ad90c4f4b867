package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.torbedor.iReader.ui.extension.view.PinchImageView;

/**
 * The photo being cropped into an avatar: it pans and zooms like a PinchImageView under the
 * crop frame, and hands over what it shows so the frame's area can be cut out of it.
 */
public class UploadIconImageView extends PinchImageView {
    /** The crop frame, in this view's coordinates. */
    public Rect borderRect;

    public UploadIconImageView(Context context) {
        super(context);
    }

    public UploadIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderRect(Rect rect) {
        borderRect = rect;
    }

    /** The view as it is drawn now, at its own size; null before it has been laid out. */
    public Bitmap getVisibleRectangleBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0 || getDrawable() == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
