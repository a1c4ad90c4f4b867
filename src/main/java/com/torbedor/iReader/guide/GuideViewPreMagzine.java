/*
 * Draws a guide bubble: a semi-transparent black rounded box with a white border and an upward
 * arrow centred on its top edge. It holds one line saying that tapping past issues shows all
 * issues, with two parts in red. init fixes sizes and measures text prefixes, updateLayout sizes
 * and places the box from a given string, and onDraw paints it. onDraw does not call super, so the
 * TextView's own text is never drawn. updateLayout must run before drawing, or the box has zero
 * width.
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

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideViewPreMagzine extends AppCompatTextView {
    public Paint overlayPaint;
    public int arrowSize;
    public int padding;
    public int topOffset;
    public int leftOffset;
    public Paint textPaint;
    public int strokeWidth;
    public Paint strokePaint;
    public int textHeight;
    public int boxHeight;
    public Path arrowPath;
    public float textWidth;
    public int ascent;
    public float totalWidth;
    public float clickWidth;
    public float goWidth;
    public float hintWidth;

    public GuideViewPreMagzine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init( context);
    }

    public final void init( Context context) {
        arrowSize = Util.dipToPixel2(context, 10);
        strokeWidth = Util.dipToPixel2(context, 1);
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
        // The fill reuses the TextView's own paint object, so making it alpha-200 black also
        // changes the paint the TextView would draw its text with.
        overlayPaint = getPaint();
        overlayPaint.setARGB(200, 0, 0, 0);

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        textHeight = fm.bottom - fm.top;
        ascent = fm.ascent;
        padding = arrowSize;

        // The box top sits 70 dp below MENU_HEAD_HEI.
        this.topOffset = IMenu.MENU_HEAD_HEI + Util.dipToPixel2(getContext(), 70);

        boxHeight = textHeight + 2 * padding;
        // Each segment's x offset is the measured width of all the text before it on the line.
        clickWidth = textPaint.measureText("点击");
        goWidth = textPaint.measureText("点击往期");
        hintWidth = textPaint.measureText("点击往期，可以");
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Shapes are drawn relative to the box's top-left corner, so the arrow at negative y rises
        // above the box.
        canvas.translate(leftOffset, topOffset);

        arrowPath.moveTo(totalWidth / 2 - arrowSize, 0);
        arrowPath.lineTo(totalWidth / 2, -arrowSize);
        arrowPath.lineTo(totalWidth / 2 + arrowSize, 0);
        canvas.drawPath(arrowPath, overlayPaint);
        arrowPath.close();

        // Each slanted stroke starts strokeWidth beyond the arrow's base corner, which reaches the
        // edge of the strip the clip below removes from the box border.
        canvas.drawLine(totalWidth / 2 - arrowSize - strokeWidth, 0, totalWidth / 2, -arrowSize, strokePaint);
        canvas.drawLine(totalWidth / 2 + arrowSize + strokeWidth, 0, totalWidth / 2, -arrowSize, strokePaint);

        RectF rect = new RectF(0, 0, totalWidth, boxHeight);
        canvas.drawRoundRect(rect, 20, 20, overlayPaint);
        rect.set(0, 0, totalWidth, boxHeight);

        canvas.clipRect(totalWidth / 2 - arrowSize - strokeWidth, 0 - strokeWidth, totalWidth / 2 + arrowSize
                + strokeWidth, 0 + strokeWidth, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(rect, 20, 20, strokePaint);
        canvas.restore();
        canvas.save();
        // Text starts 2 * padding in from the left, with its baseline padding - ascent below the
        // box top. This leaves padding above the tallest glyphs inside boxHeight.
        canvas.translate((leftOffset + 2 * padding), topOffset + padding - ascent);

        textPaint.setColor(Color.WHITE);
        canvas.drawText("点击", 0, 0, textPaint);
        textPaint.setColor(Color.rgb(232, 85, 77));
        canvas.drawText("往期", clickWidth, 0, textPaint);

        textPaint.setColor(Color.WHITE);
        canvas.drawText("，可以", goWidth, 0, textPaint);

        textPaint.setColor(Color.rgb(232, 85, 77));
        canvas.drawText("查看所有期刊", hintWidth, 0, textPaint);

        canvas.restore();
    }

    public void updateLayout(String text) {
        this.textWidth = textPaint.measureText(text);
        // The box is 2 * padding wider than the text on each side. With 300 px of text and padding
        // 20 px, it is 380 px wide.
        totalWidth = 2 * padding + textWidth + 2 * padding;
        // Centres the box on a point 175 dp left of the display's right edge. With a 1080 px
        // display and 175 dp at 525 px, leftOffset is 1080 - 525 - 190 = 365.
        leftOffset = (int) ((DeviceInfor.DisplayWidth() - Util.dipToPixel2(getContext(), 175) - totalWidth / 2));
    }

    public GuideViewPreMagzine(Context context) {
        super(context);
        init( context);
    }
}
