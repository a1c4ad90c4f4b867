/*
 * Image view that dims itself while pressed. dispatchTouchEvent turns a down event into
 * setPressed(true) and an up event into setPressed(false). setPressed keeps the flag in its own
 * field and schedules a redraw, and dispatchDraw then paints a translucent black rectangle over
 * the clip bounds.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class UIDownloadIconImageView extends AppCompatImageView {
    public boolean pressed;
    public Paint paint;

    public UIDownloadIconImageView(Context context) {
        super(context);
        initPaint();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pressed) {
            // Alpha 30 out of 255 gives a light shade over the content already drawn.
            paint.setARGB(30, 0, 0, 0);
            canvas.drawRect(canvas.getClipBounds(), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean ret = super.dispatchTouchEvent(event);
        int action = event.getAction();
        // The pressed state is set after the superclass has handled the event, whatever that
        // returns.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
        }
        return ret;
    }

    public final void initPaint() {
        paint = new Paint();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressed = pressed;
        postInvalidate();
    }

    public UIDownloadIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public UIDownloadIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

}
