/*
 * Draws one row of equal circles, centred horizontally, each as wide as the view is tall, with
 * every circle translucent white and the selected one opaque white. The page count is set through
 * setPageSize and the selection through updatePosition, and onDraw reads both fields on each pass.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 页面指示小圆点
 */
public class CirclePagerIndicator extends View {

    // 选中的位置
    public int selectedPage = 0;
    //进度
    public float progress;
    /**
     * Number of circles drawn; zero or less draws nothing.
     */
    public int pageCount;

    public Paint paint;

    public CirclePagerIndicator(Context context) {
        super(context);
        initPaint();
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(Util.dipToPixel(getContext(), 2));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Alpha 102 of 255 makes the unselected circles about 40 percent opaque.
        paint.setColor(Color.WHITE);
        paint.setAlpha(102);
        if (pageCount > 0) {
            float padding = APP.getResources()
                               .getDimension(R.dimen.select_circle_indicator_padding);
            // Left edge of the row: width minus all diameters and gaps, halved, e.g. width 300,
            // height 20, 3 pages, padding 10 gives (300 - (60 + 20)) / 2 = 110, so centres fall at
            // 120, 150 and 180.
            float startLeft = (getWidth() - (getHeight() * pageCount + (pageCount - 1) * padding)) / 2;
            for (int i = 0; i < pageCount; i++) {
                canvas.drawCircle(startLeft + i * getHeight() + i * padding + getHeight() / 2,
                                  getHeight() / 2, getHeight() / 2, paint);
            }
            // The selected circle is drawn again over its translucent one at the same x.
            float progressStartLeft = startLeft + selectedPage * getHeight() + selectedPage * padding;

            paint.setColor(Color.WHITE);
            paint.setAlpha(255);
            canvas.drawCircle(progressStartLeft + getHeight() / 2, getHeight() / 2, getHeight() / 2,
                              paint);
        }

    }

    /**
     * Positions outside 0..pageCount are ignored with no redraw.
     */
    public void updatePosition(int position, float progress) {
        if (position >= 0 && position <= pageCount) {
            selectedPage = position;
            this.progress = progress;
            invalidate();
        }
    }

    /**
     * Only stores the count; the row changes on the next draw.
     */
    public void setPageSize(int size) {
        this.pageCount = size;

    }
}
