package span;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

/**
 * An image placed in a line of text, centred on the line's height.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable drawable) {
        super(drawable, DynamicDrawableSpan.ALIGN_CENTER);
    }
}
