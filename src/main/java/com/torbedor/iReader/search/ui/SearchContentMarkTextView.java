/*
 * Draws a book's title, author and description as stacked text rows inside its padding, using
 * three paints plus the spacing fields and draw helpers of BaseMarkTextView. The setters only
 * store strings; the caller sets them and then triggers a redraw. onDraw measures each row,
 * spreads any spare height across the gaps, and draws the rows top-down through one shared offset.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.torbedor.iReader.search.R;

import searchui.ViewUtil;

public class SearchContentMarkTextView extends BaseMarkTextView {
    public String title;
    public String author;
    public String description;
    public TextPaint titlePaint;
    public TextPaint authorPaint;
    public TextPaint descriptionPaint;

    public SearchContentMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
        this.initSpacing();
    }

    public SearchContentMarkTextView(Context context) {
        super(context);
        this.initPaints();
        this.initSpacing();
    }

    /**
     * Default 8dp gaps, kept while onDraw finds no spare height.
     */
    public final void initSpacing() {
        this.trailingSpacing = ViewUtil.dpToPx(this.getContext(), 8);
        this.segmentSpacing = ViewUtil.dpToPx(this.getContext(), 8);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int titleHeight = measureHeight(this.titlePaint, this.title);
        int authorHeight = measureHeight(this.authorPaint, this.author);
        int descriptionHeight = measureHeight(this.descriptionPaint, this.description);
        // The description takes two lines; the rest of the height is spread over the gaps.
        int desHeight = descriptionHeight * 2;
        // Example: 300px of inner height with a title of 40, an author of 30 and a description
        // line of 30 leaves 300 - 40 - 30 - 60 = 170, and 170 / 3.25 gives 52 after truncation.
        int spacing = (int)((double)(this.getHeightNoPadding() - titleHeight - authorHeight - desHeight) / 3.25D);
        // When the rows fill or overflow the height, the result is zero or negative and the
        // previous spacing stays. That is either the 8dp default or a value from an earlier draw,
        // since the fields are overwritten.
        if (spacing > 0) {
            this.trailingSpacing = spacing;
            this.segmentSpacing = spacing;
        }

        // A one-element array, so a helper can change the position seen by the next call; the
        // three rows must be drawn in this order.
        int[] offset = new int[]{this.getPaddingTop()};
        this.drawTruncated(canvas, this.title, this.titlePaint, offset, titleHeight);
        this.drawTruncated(canvas, this.author, this.authorPaint, offset, authorHeight);
        this.drawLine(canvas, this.description, this.descriptionPaint, offset, descriptionHeight);
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title is 15dp and the author and description are 12dp; only the description uses the
     * grey text colour.
     */
    public final void initPaints() {
        this.titlePaint = new TextPaint();
        this.titlePaint.setTextSize(ViewUtil.dpToPx(this.getContext(), 15));
        this.titlePaint.setColor(this.getContext().getResources().getColor(R.color.common_deep_text_color));
        this.titlePaint.setAntiAlias(true);
        this.authorPaint = new TextPaint();
        this.authorPaint.setTextSize(ViewUtil.dpToPx(this.getContext(), 12));
        this.authorPaint.setColor(this.getContext().getResources().getColor(R.color.common_deep_text_color));
        this.authorPaint.setAntiAlias(true);
        this.descriptionPaint = new TextPaint();
        this.descriptionPaint.setTextSize(ViewUtil.dpToPx(this.getContext(), 12));
        this.descriptionPaint.setColor(this.getContext().getResources().getColor(R.color.common_gray_text_color));
        this.descriptionPaint.setAntiAlias(true);
    }
}
