/*
 * A title bar subclass that reserves 1dp of bottom padding and draws a horizontal divider in that
 * strip after the children are drawn.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;

public class LineZYTitleBar extends ZYTitleBar {
    public int lineWidth;
    public Paint linePaint= new Paint();
    public LineZYTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLine();
    }


    public LineZYTitleBar(Context context) {
        super(context);
        initLine();
    }

    private void initLine() {
        lineWidth = Util.dipToPixel(getContext(), 1);
        // The padding keeps the children clear of the line, but this call also resets the left,
        // top and right padding to zero.
        setPadding(0,0,0,lineWidth);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getContext().getResources().getColor(R.color.color_title_line));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the line is painted on top of whatever ends up in the
        // padded strip.
        super.dispatchDraw(canvas);
        // The line runs horizontally half a stroke above the bottom edge, inside the bottom padding;
        // with 1dp at density 3 that is at height-1.
        canvas.drawLine(0, getHeight() - lineWidth / 2, getWidth(), getHeight() - lineWidth / 2, linePaint);
    }
}
