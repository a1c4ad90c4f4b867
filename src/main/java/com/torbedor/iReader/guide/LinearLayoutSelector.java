/*
 * A LinearLayout that darkens itself while pressed. Touch DOWN sets the pressed state and UP or
 * CANCEL clears it. Each change triggers a redraw so that dispatchDraw can lay a faint black
 * overlay over the children.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutSelector extends LinearLayout {

    public Paint paint;
    public boolean pressed = false;

    public LinearLayoutSelector(Context context) {
        super(context);
        init();
    }

    public LinearLayoutSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        paint = new Paint();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the overlay on top of every child, across the layout's full
        // bounds.
        super.dispatchDraw(canvas);
        if (pressed) {
            paint.setARGB(30, 0, 0, 0);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = super.dispatchTouchEvent(event);
        // Only DOWN, UP and CANCEL change the pressed state; other actions keep it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.setPressed(false);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressed = pressed;
        // The overlay is drawn only in dispatchDraw, so without this redraw the shade would not
        // appear or clear until some other invalidation.
        invalidate();
    }
}
