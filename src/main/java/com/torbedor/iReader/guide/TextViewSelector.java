/*
 * A text view that tints its text while pressed. Touch DOWN sets the pressed state and UP clears
 * it. setPressed puts a colour filter on the text paint or removes it, then redraws.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewSelector extends AppCompatTextView {

    public ColorMatrixColorFilter colorFilter;

    public TextViewSelector(Context context) {
        super(context);
        initColorFilter();
    }

    public TextViewSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColorFilter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = super.dispatchTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                this.setPressed(false);
                break;
        }
        return result;
    }

    public final void initColorFilter() {
        ColorMatrix matrix = new ColorMatrix();
        // Each of red, green and blue is scaled by 0.8 with a 0.7 offset, and alpha is kept. The
        // filter is built once and reused for every press.
        float[] mat = new float[]{
                0.8f, 0, 0, 0, 0.7f,
                0, 0.8f, 0, 0, 0.7f,
                0, 0, 0.8f, 0, 0.7f,
                0, 0, 0, 1, 0};
        matrix.set(mat);
        colorFilter = new ColorMatrixColorFilter(matrix);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // The filter goes on the view's text paint, so it changes what is drawn with that
            // paint, such as the text, but not a background drawable.
            getPaint().setColorFilter(colorFilter);
        } else {
            getPaint().setColorFilter(null);
        }
        // Changing the paint does not redraw anything by itself, so invalidate makes the tint show
        // or clear at once.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
