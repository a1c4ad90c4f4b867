package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

/**
 * TextView that can show a small label mark at its top-right corner.
 */
public class TopLabelTextView extends TextView {
    public boolean showTopLabel;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TopLabelTextView(Context context) {
        this(context, null);
    }

    public TopLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.parseColor("#ff5252"));
    }

    public void setShowTopLabel(boolean show) {
        if (showTopLabel != show) {
            showTopLabel = show;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showTopLabel) {
            int radius = Util.dipToPixel(getContext(), 3);
            canvas.drawCircle(getWidth() - radius * 2, radius * 2, radius, labelPaint);
        }
    }
}
