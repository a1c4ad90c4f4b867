/*
 * Draws a recommendation's title and a reader-count line, one under the other, using
 * BaseMarkTextView's helpers. The setters only store the strings for the next draw.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.torbedor.iReader.search.R;

import searchui.ViewUtil;

public class SearchRecomMarkTextView extends BaseMarkTextView {
    public String title;
    public TextPaint titlePaint;
    public String readerNum;
    public TextPaint readerNumPaint;

    public SearchRecomMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initSpacing();
        this.initPaints();
    }

    public SearchRecomMarkTextView(Context context) {
        super(context);
        this.initSpacing();
        this.initPaints();
    }

    public final void initSpacing() {
        // Only the trailing gap is set here, at 7dp; segmentSpacing keeps whatever
        // BaseMarkTextView gives it.
        this.trailingSpacing = ViewUtil.dpToPx(this.getContext(), 7);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both rows share one offset cell that starts at the top padding. The title is drawn
        // truncated and then the reader count, each passing -1 for the height instead of a
        // measured value.
        int[] offset = new int[]{this.getPaddingTop()};
        this.drawTruncated(canvas, this.title, this.titlePaint, offset, -1);
        this.drawLine(canvas, this.readerNum, this.readerNumPaint, offset, -1);
    }

    public void setReaderNum(String readerNum) {
        this.readerNum = readerNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title is 12dp in the deep text colour, and the reader count is 10dp in grey.
     */
    public final void initPaints() {
        this.titlePaint = new TextPaint();
        this.titlePaint.setTextSize(ViewUtil.dpToPx(this.getContext(), 12));
        this.titlePaint.setColor(this.getContext().getResources().getColor(R.color.common_deep_text_color));
        this.titlePaint.setAntiAlias(true);
        this.readerNumPaint = new TextPaint();
        this.readerNumPaint.setTextSize(ViewUtil.dpToPx(this.getContext(), 10));
        this.readerNumPaint.setColor(this.getContext().getResources().getColor(R.color.common_gray_text_color));
        this.readerNumPaint.setAntiAlias(true);
    }
}
