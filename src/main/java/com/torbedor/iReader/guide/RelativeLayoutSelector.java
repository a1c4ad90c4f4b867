/*
 * A RelativeLayout that draws a faint black overlay over its children while pressed. Touch DOWN
 * sets the pressed state and UP or CANCEL clears it. canPress, set through setCanPress, suppresses
 * the overlay and sets the enabled state. The pressed flag is still tracked while canPress is
 * false, so the overlay shows at once if canPress is turned back on during a press.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeLayoutSelector extends RelativeLayout {

    public Paint paint;
    public boolean pressed = false;

    public boolean canPress = true;  //是否有点击效果

    public RelativeLayoutSelector(Context context) {
        super(context);
        init();
    }

    public RelativeLayoutSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        paint = new Paint();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The overlay is alpha 20 of 255 and is drawn after the children so it covers them. It is
        // skipped entirely while canPress is false.
        if (canPress) {
            if (pressed) {
                paint.setARGB(20, 0, 0, 0);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            }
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

    /**
     * Sets the view's enabled state to the same value as the overlay flag.
     */
    public void setCanPress(boolean canPress) {
        setEnabled(canPress);
        this.canPress = canPress;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressed = pressed;
        // Stores the flag for dispatchDraw, then invalidates so the overlay appears or disappears
        // at once.
        invalidate();
    }
}
