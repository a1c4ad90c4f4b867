/*
 * Draws a dark rounded bubble behind the layout's children, like a tooltip with a triangular
 * pointer. dispatchDraw paints the bubble, then the children, and in night mode paints a second
 * translucent black bubble over everything to dim it. position selects the pointer side: 0 points
 * down, 1 points up, 2 has no pointer. The pointer's x is the midpoint of twoPointF shifted by
 * paramsLeft, so callers set these before the next draw.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.Util;

public class DictHighlightLinearLayout extends LinearLayout {
    public Paint paint;
    public Context context;
    public Path path;
    public int position = 1;//默认箭头向上
    public TwoPointF twoPointF;
    /**
     * Subtracted from the midpoint of the two points to turn it into this view's x. For example,
     * points at 100 and 300 with paramsLeft 150 put the pointer tip at x 50.
     */
    public int paramsLeft;

    public DictHighlightLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public DictHighlightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        path = new Path();
        setWillNotDraw(false);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTwoPointF(TwoPointF twoPointF) {
        this.twoPointF = twoPointF;

    }

    public void setParamsLeft(int paramsLeft) {
        this.paramsLeft = paramsLeft;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        paint.setARGB(232, 10, 10, 10);
        drawBubble(canvas);
        super.dispatchDraw(canvas);
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            paint.setColor(0x88000000);
            drawBubble(canvas);
        }
    }

    public final void drawBubble(Canvas canvas) {
        // With no points set, a TwoPointF is created and only its second point's x is set, to 50
        // dp.
        if (twoPointF == null) {
            twoPointF = new TwoPointF();
            twoPointF.mPoint2.x = Util.dipToPixel(context, 50);
        }
        float bubbleCenterX = (twoPointF.mPoint1.x + (twoPointF.mPoint2.x - twoPointF.mPoint1.x) / 2) - paramsLeft;
        path.reset();

        switch (position) {
            case 0://箭头向下
                // Padding is set again on every draw to keep children clear of the pointer.
                // Pointing down, the triangle takes the bottom 10 dp and the rounded body ends 10
                // dp above the bottom.
                setPadding(0, Util.dipToPixel(context, 20), 0, Util.dipToPixel(context, 10));
                // The triangle's tip is on the bottom edge at the bubble centre, with a base 20 dp
                // wide and 10 dp higher.
                path.moveTo(bubbleCenterX, getHeight());
                path.lineTo(bubbleCenterX - Util.dipToPixel(context, 10), getHeight() - Util.dipToPixel(context, 10));
                path.lineTo(bubbleCenterX + Util.dipToPixel(context, 10), getHeight() - Util.dipToPixel(context, 10));
                path.close();
                canvas.drawPath(path, paint);
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight() - Util.dipToPixel(context, 10)), Util.dipToPixel(context, 4), Util.dipToPixel(context, 4), paint);
                break;
            case 1://箭头向上
                // Pointing up, the tip is at y 0, the base is at 10 dp, and the body starts 10 dp
                // down. The 30 dp top padding keeps the children below the pointer.
                setPadding(0, Util.dipToPixel(context, 30), 0, Util.dipToPixel(context, 10));
                path.moveTo(bubbleCenterX, 0);
                path.lineTo(bubbleCenterX - Util.dipToPixel(context, 10), Util.dipToPixel(context, 10));
                path.lineTo(bubbleCenterX + Util.dipToPixel(context, 10), Util.dipToPixel(context, 10));
                path.close();
                canvas.drawPath(path, paint);
                canvas.drawRoundRect(new RectF(0, Util.dipToPixel(context, 10), getWidth(), getHeight()), Util.dipToPixel(context, 4), Util.dipToPixel(context, 4), paint);
                break;
            case 2://无箭头
                setPadding(0, Util.dipToPixel(context, 20), 0, Util.dipToPixel(context, 5));
                // No triangle is drawn, but the body still stops 10 dp short of the bottom, as in
                // the downward case. This is the last case, so it needs no break.
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight() - Util.dipToPixel(context, 10)), Util.dipToPixel(context, 4), Util.dipToPixel(context, 4), paint);
        }

    }
}
