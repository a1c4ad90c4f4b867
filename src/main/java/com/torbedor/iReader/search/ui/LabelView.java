/*
 * Draws one string centred horizontally and vertically within its bounds, using a 10dp grey
 * anti-aliased paint. setText stores the string and requests both a layout and a redraw. onDraw
 * reads the stored string, so text must be set before the view is first drawn.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import searchui.ViewUtil;

public class LabelView extends View {
    public TextPaint textPaint;
    public String text;

    public LabelView(Context context) {
        super(context);
        this.initPaint();
    }

    public final void initPaint() {
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(Color.rgb(153, 153, 153));
        this.textPaint.setTextSize(ViewUtil.dpToPx(this.getContext(), 10));
        // Centre alignment makes the x passed in onDraw, width / 2, the middle of the text rather
        // than its left edge.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public TextPaint getPaint() {
        return this.textPaint;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Paint.FontMetricsInt fmi = this.textPaint.getFontMetricsInt();
        // Baseline that centers the text vertically.
        int eTop = (this.getHeight() - fmi.bottom - fmi.top) / 2;
        canvas.drawText(this.text, this.getWidth() / 2, eTop, this.textPaint);
        canvas.restore();
    }

    public void setText(String text) {
        this.text = text;
        this.requestLayout();
        this.invalidate();
    }
}
