/*
 * Image view that, when showPoint is set, paints a white filled dot with a 3dp radius, centered
 * 15dp in from the right and top edges, over the image drawn by the superclass.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 右上角可显示圆点的ImageView
 */

public class LabelImageView extends AppCompatImageView
{

    public boolean showPoint = false;

    public Paint dotPaint;

    public int dotRadius;

    public int dotOffset;

    public LabelImageView(Context context)
    {
        super(context);
        // The paint must exist before initDot, because initDot configures it.
        dotPaint = new Paint();
        initDot();
    }

    public LabelImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        dotPaint = new Paint();
        initDot();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (showPoint)
        {
            canvas.drawCircle(this.getWidth() - dotOffset, dotOffset, dotRadius, dotPaint);
        }

    }

    public final void initDot()
    {
        dotPaint.setColor(getContext().getResources().getColor(R.color.public_white));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotRadius = Util.dipToPixel(getContext(), 3);
        dotOffset = Util.dipToPixel(getContext(), 15);
    }

    public void setIsShowPoint(boolean show)
    {
        // An unchanged value skips the redraw.
        if (showPoint == show)
            return;
        showPoint = show;
        invalidate();
    }
}
