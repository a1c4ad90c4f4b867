/*
 * Draws a guide bubble over the screen. The bubble is a semi-transparent black rounded box with a
 * white border and an arrow pointing right. It holds three lines of text saying that all issues of
 * this magazine appear only in this list and not separately on the bookshelf. init measures the
 * font and fixes every size in pixels, setDrawText sets the bubble width, and onDraw places the
 * box from the display size and paints it. setDrawText has to run before the first draw, because
 * bubbleWidth stays 0 until then.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideViewMagzineIntruduce extends View {
    public Context context;
    public int arrowSize;
    public int padding;
    public Paint fillPaint;
    public Paint textPaint;
    public int strokeWidth;
    public Paint strokePaint;
    public int lineHeight;
    public float bubbleWidth;
    public int boxHeight;
    public int titleHeight;
    public Path arrowPath;
    public int horizontalMargin;
    public int verticalGap;
    public RectF rect;
    public int ascent;
    public float firstLineWidth;
    public float spacing;
    public int sidePadding;
    public int rightInset;
    public float secondLineWidth;
    public String text;
    public int rightMargin;
    public Paint shadowPaint;

    public GuideViewMagzineIntruduce(Context context, AttributeSet attrs) {
        super(context, attrs);
        init( context);
    }

    /**
     * Converts dp to pixels, adds 1, then lets the int cast truncate. At density 2.0, 10 dp gives
     * 20 + 1 = 21; at density 1.5, 7 dp gives 10.5 + 1 = 11.5, which truncates to 11.
     */
    public final int dipToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (1 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        fillPaint.setAntiAlias(true);
        fillPaint.setARGB(200, 0, 0, 0);

        // Solves x so that the box's right edge, where the arrow starts, equals display width
        // minus rightMargin, a book-cover width and rightInset. The bubble then points at a
        // cover-sized strip near the right of the display.
        int x = (int) (DeviceInfor.DisplayWidth() - rightMargin - BookImageView.coverWidth - bubbleWidth - rightInset);
        // Centres the box vertically on the whole display, not on this view's own height.
        int y = DeviceInfor.DisplayHeight() / 2 - boxHeight / 2;

        // The arrow is a triangle whose base lies on the box's right edge, arrowSize above and
        // below mid-height, with its tip arrowSize to the right.
        arrowPath.moveTo(x + bubbleWidth, y + boxHeight / 2 - arrowSize);
        arrowPath.lineTo(x + bubbleWidth + arrowSize, y + boxHeight / 2);
        arrowPath.lineTo(x + bubbleWidth, y + boxHeight / 2 + arrowSize);
        canvas.drawPath(arrowPath, fillPaint);
        arrowPath.close();

        // Only the two slanted sides get a white stroke, because the base lies on the box edge.
        canvas.drawLine(x + bubbleWidth, y + boxHeight / 2 - arrowSize, (x + bubbleWidth + arrowSize), y + boxHeight / 2,
                strokePaint);
        canvas.drawLine(x + bubbleWidth, y + boxHeight / 2 + arrowSize, (x + bubbleWidth + arrowSize), y + boxHeight / 2,
                strokePaint);

        canvas.drawRoundRect(new RectF(x, y, bubbleWidth + x, boxHeight + y), 20, 20, fillPaint);
        RectF borderRect = new RectF(x, y, bubbleWidth + x, boxHeight + y);

        // 箭头与圆角矩形边框重合的部分不画边框
        int borderSpace = strokeWidth;
        // The excluded strip is strokeWidth either side of the box's right edge and spans the
        // arrow base. It stays in force until restore, so anything drawn after this is also cut
        // there.
        canvas.clipRect(x + bubbleWidth - borderSpace, y + boxHeight / 2 - arrowSize, x + bubbleWidth + borderSpace,
                y + boxHeight / 2 + arrowSize, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(borderRect, 20, 20, strokePaint);

        // The first baseline is box top + arrowSize - ascent. ascent is negative, so -ascent is
        // the room above the baseline, and arrowSize doubles as the top padding.
        canvas.drawText("本杂志所有期刊，", x + horizontalMargin, y - ascent + arrowSize, textPaint);
        // Each red segment starts at the measured width of the white text before it on the same
        // line, so the pieces join without a gap.
        textPaint.setColor(Color.rgb(232, 85, 77));
        canvas.drawText("仅", x + horizontalMargin + firstLineWidth, y - ascent + arrowSize, textPaint);
        canvas.drawText("在此列表展示", x + horizontalMargin, y - ascent + arrowSize + verticalGap + lineHeight,
                textPaint);
        // textPaint is kept between frames, so the colour must go back to white here; every later
        // segment and the next frame's first line rely on it.
        textPaint.setColor(Color.WHITE);
        canvas.drawText("，不在", x + horizontalMargin + secondLineWidth, y - ascent + arrowSize + verticalGap
                + lineHeight, textPaint);
        canvas.drawText("书架单独显示", x + horizontalMargin, y - ascent + arrowSize + 2 * verticalGap + 2 * lineHeight,
                textPaint);
        canvas.restore();
    }

    /**
     * padding is set equal to arrowSize, so the text inset at the top and bottom matches the
     * arrow's half-height.
     */
    public final void init(Context context) {
        arrowSize = Util.dipToPixel2(context, 10);
        strokeWidth = Util.dipToPixel2(context, 1);
        horizontalMargin = Util.dipToPixel2(context, 15);
        verticalGap = Util.dipToPixel2(context, 5);
        sidePadding = Util.dipToPixel2(context, 50);
        rightInset = Util.dipToPixel2(context, 20);
        rightMargin = Util.dipToPixel2(context, 45);

        this.context = context;
        fillPaint = new Paint();
        arrowPath = new Path();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(APP.getResources().getDimension(R.dimen.guide_view_text_size));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        shadowPaint = new Paint();
        shadowPaint.setARGB(200, 0, 0, 0);

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Line height runs from the font's top to its bottom, which is at least its ascent plus
        // descent.
        lineHeight = fm.bottom - fm.top;
        ascent = fm.ascent;
        padding = arrowSize;

        rect = new RectF();

        titleHeight = lineHeight + 2 * padding;
        // Three lines, two gaps and top and bottom padding. For example, lineHeight 40, padding 30
        // and verticalGap 15 give 120 + 60 + 30 = 210 px.
        boxHeight = lineHeight * 3 + 2 * padding + 2 * verticalGap;
        firstLineWidth = textPaint.measureText("本杂志所有期刊，");
        secondLineWidth = textPaint.measureText("在此列表展示");
    }

    /**
     * The width is the first line, including its red word, plus 30 dp, which leaves the 15 dp
     * horizontalMargin on each side of that line.
     */
    public void setDrawText(String text) {
        float mid = textPaint.measureText("本杂志所有期刊，仅");
        bubbleWidth = mid + Util.dipToPixel2(APP.getAppContext(), 30);
    }

    public GuideViewMagzineIntruduce(Context context) {
        super(context);
        init( context);
    }

}
