/*
 * Draws a horizontal bar across the middle third of the view, with a left panel that shrinks
 * toward a centre hinge and then a panel that grows back out on the right as setRate feeds a
 * progress from 0 to 1. onMeasure derives the bar rows, centre and rotation pivot from the
 * measured size. onDraw reads those values and the current progress on every invalidate. The right
 * half and the centre divider are drawn on every frame, and all colours are set per frame on the
 * one shared Paint.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ReadCloseAnimView extends View {

    public Paint paint;
    /**
     * The expected range is 0 to 1. setRate stores the value unclamped, and a value outside that
     * range draws only the fixed right half and the divider.
     */
    public float progress;
    public int barHeight;
    public int centerX;
    public int pivotX, pivotY;

    public ReadCloseAnimView(Context context) {
        super(context, null);
        init(context);
    }

    public ReadCloseAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReadCloseAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The white fill is chosen only when progress is exactly 1.0, so the caller must end on
        // that exact value; every other frame is grey.
        if (progress == 1.0f) {
            paint.setColor(0xffffffff);
        } else {
            paint.setColor(0xffb3b3b3);
        }
        if (progress >= 0 && progress < 0.5f) {
            canvas.save();
            // hide runs from 0 to 1 over the first half. The right edge is centerX minus
            // centerX*7/8 (integer division) times hide, so with centerX 200 the edge is at 200
            // when hide is 0, 112.5 at 0.5 and 25 at 1, while the shear (2*hide)^2 grows from 0 to
            // 4.
            float hide = progress * 2;
            // Rotating 180 degrees about (width/4, height/2) moves the rectangle drawn in the
            // lower rows up into the bar row, with x = 0 landing on the centre, so the panel stays
            // anchored at the centre and shrinks toward it.
            canvas.rotate(180f, pivotX, pivotY);
            canvas.skew(0, (float) Math.pow((hide * 2), 2));
            canvas.drawRect(0, getHeight() - barHeight * 2,
                    centerX - centerX * 7 / 8 * hide, getHeight() - barHeight, paint);
            canvas.restore();
        }
        if (progress > 0.5f && progress <= 1) {
            canvas.save();
            // show falls from 1 to 0 as progress goes from 0.5 to 1, so the panel drawn rightward
            // from the centre grows from 25 back to 200 in the same example.
            float show = 1 - (progress - 0.5f) * 2;
            canvas.translate(centerX, 0);
            canvas.skew(0, -(float) Math.pow((show * 2), 2));
            canvas.drawRect(0, barHeight, centerX - centerX * 7 / 8 * show, barHeight * 2, paint);
            canvas.restore();
        }
        canvas.drawRect(centerX, barHeight, getWidth(), barHeight * 2, paint);
        paint.setColor(0xff999999);
        canvas.drawLine(centerX, barHeight, centerX, barHeight * 2, paint);
        // At exactly 0.5 neither panel branch runs; instead a white line from a fifth of the
        // height down to the bar's bottom marks the centre.
        if (progress == 0.5f) {
            paint.setColor(0xffffffff);
            canvas.drawLine(centerX, getHeight() / 5, centerX, barHeight * 2, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth() and getHeight() still hold the last layout size here, so the newly measured
        // size is used instead.
        centerX = getMeasuredWidth() / 2;
        pivotX = getMeasuredWidth() / 4;
        pivotY = getMeasuredHeight() / 2;
        // For a measured height of 90, the bar occupies y 30 to 60 and pivotY is 45.
        barHeight = getMeasuredHeight() / 3;
    }

    public void setRate(float rate) {
        progress = rate;
        invalidate();
    }
}
