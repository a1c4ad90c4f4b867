/*
 * Centers a text view's left or top compound drawable together with its text by shifting the
 * canvas before the normal draw. For a left drawable it centers the combined width of text,
 * drawable and padding horizontally. For a top drawable it centers text size, drawable height and
 * padding vertically. If both drawables are set, both shifts apply.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ViewCenterDrawableTV extends AppCompatTextView {

    public ViewCenterDrawableTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewCenterDrawableTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewCenterDrawableTV(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // The whole text is measured as one line, so wrapped text is treated as wider than
                // it is.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Example: view width 300, text 100, drawable 40, padding 10 gives bodyWidth 150
                // and a shift of 75.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }

        float bodyHeight;
        if (drawables != null) {
            Drawable drawableTop = drawables[1];
            if (drawableTop != null) {
                // The text size stands in for the height of the text, so multi-line text is not
                // accounted for.
                float textHeight = getTextSize();
                int drawablePadding = getCompoundDrawablePadding();
                int drawableHeight = 0;
                drawableHeight = drawableTop.getIntrinsicHeight();
                bodyHeight = textHeight + drawableHeight + drawablePadding;
                canvas.translate(0, (getHeight() - bodyHeight) / 2);
            }
        }

        // The translations are still in effect here, so the drawable and text are drawn at the
        // shifted position.
        super.onDraw(canvas);
    }
}
