/*
 * Base for custom views that draw text directly on a canvas, cutting it to the padded width and
 * coloring each occurrence of a search keyword. fitLength finds how many leading characters fit;
 * drawLine and drawTruncated use it to lay out one or two lines with an ellipsis, and both hand
 * every line to drawMarkedText for highlighting. Line positions travel in a one-element int array
 * that the draw methods advance, so a subclass's onDraw can call them in sequence and each
 * continues below the last.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.search.R;

import com.torbedor.iReader.tools.Util;

public abstract class BaseMarkTextView extends View {

    /**
     * Marker wrapped around each match before splitting: as a regex it matches the two characters
     * '#' and '*', and in a replacement string the backslash escapes the star, so the text
     * inserted is also '#*'.
     */
    public static final String MARK_DELIMITER = "#\\*";

    /**
     * Text to highlight; set through setKey and used as a regular expression, so characters with
     * regex meaning change what matches or make the replace throw, which drawMarkedText catches.
     */
    public String keyword;
    /**
     * Scratch rectangle overwritten by each measureHeight call.
     */
    public Rect textBounds;
    public int segmentSpacing;
    public int trailingSpacing;
    public int markRadius;
    public int markPadding;

    public BaseMarkTextView(Context context) {
        super(context);
        keyword = "";
        textBounds = new Rect();
        loadDimens();
    }

    public BaseMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyword = "";
        textBounds = new Rect();
        loadDimens();
    }

    /**
     * Draw text on up to two lines, and set y to next line position.
     * @param text line text
     * @param textPaint TextPaint
     * @param y current line's y position
     * @param height text height
     */
    public void drawLine(Canvas canvas, String text, TextPaint textPaint, int[] y, int height) {
        // A height of -1 means it is measured from this text's own bounds.
        if (height == -1) {
            height = measureHeight(textPaint, text);
        }
        // Adding the height first moves y to the baseline of the line about to be drawn, as
        // Canvas.drawText expects.
        y[0] += height;
        int textLength = fitLength(text, textPaint, getWidthNoPadding());
        String segment = text.substring(0, textLength);
        drawMarkedText(canvas, segment, getPaddingLeft(), y[0], textPaint);
        if (!segment.equals(text)) {
            y[0] += height + segmentSpacing;
            String remain = text.substring(textLength);
            int nextLength = fitLength(remain, textPaint, getWidthNoPadding());
            segment = remain.substring(0, nextLength);
            // The second line gets an ellipsis only when the remainder still does not fit, its
            // last two characters giving way to "..."; for example, a 30-character text with 12
            // fitting per line draws 12 characters, then 10 plus the ellipsis.
            if (nextLength != text.length() - textLength) {
                int endLength = segment.length() - 2 > 0? segment.length() - 2: 0;
                segment = segment.substring(0, endLength) + "...";
                drawMarkedText(canvas, segment, getPaddingLeft(), y[0], textPaint);
            }
            else {
                drawMarkedText(canvas, segment, getPaddingLeft(), y[0], textPaint);
            }
        }
        y[0] += trailingSpacing;
    }

    /**
     * Get the length of text that can fit width.
     * @param text text
     * @param textPaint TextPaint
     * @param width fit width
     * @return fit length
     */
    public final int fitLength(String text, TextPaint textPaint, float width) {
        // Null or empty text fits with length 0.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // A negative width, as the padded width can be before layout, is treated as zero.
        if (width < 0) {
            width = 0;
        }
        int length = text.length();
        int textWidth = (int) measureWidth(text, textPaint);
        // Estimates from the average character width, then removes characters one by one until the
        // measured width fits; for example, 20 characters measuring 400 px give 20 px each, and a
        // 300 px width drops 5 at once to 15 before the loop checks.
        int charWidth = textWidth / text.length();
        int dw = (int) (textWidth - width);
        if (dw > 0) {
            length -= dw / charWidth;
            if (length > 0) {
                text = text.substring(0, length);
            }
            // The loop stops at length 0 without measuring an empty prefix, so a text whose first
            // character is wider than the line returns 0.
            while (measureWidth(text, textPaint) > width && length > 0) {
                length--;
                if (length > 0) {
                    text = text.substring(0, length);
                }
            }
            if (length < 0) {
                length = 0;
            }
            if (length > text.length()) {
                length = text.length();
            }
        }
        else if (length <= 0) {
            length = 0;
        }
        return length;
    }

    public int getHeightNoPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Can be negative before layout; fitLength treats that as zero.
     */
    public int getWidthNoPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public void refresh() {
        invalidate();
    }

    public abstract void onDraw(Canvas canvas);

    /**
     * Measure one line of text width.
     * @param text text
     * @param textPaint TextPaint
     * @return text width
     */
    public final float measureWidth(String text, TextPaint textPaint) {
        return textPaint.measureText(text);
    }

    /**
     * Draw a single line, cut with "..." when it does not fit the width.
     * @param text the line string
     * @param height text height
     * @param y y pos for draw
     */
    public void drawTruncated(Canvas canvas, String text, TextPaint textPaint, int[] y, int height) {
        if (height == -1) {
            height = measureHeight(textPaint, text);
        }
        y[0] += height;
        String truncated = text;
        int textLength = fitLength(text, textPaint, getWidthNoPadding());
        // When only part fits, one more character is dropped to make room for "..."; when nothing
        // fits, the full text is drawn unchanged.
        if (text.length() != textLength) {
            if (textLength > 0) {
                truncated = text.substring(0, textLength - 1) + "...";
            }
        }
        drawMarkedText(canvas, truncated, getPaddingLeft(), y[0], textPaint);
        y[0] += trailingSpacing;
    }

    public final void loadDimens() {
        markRadius = Util.dipToPixel(getContext(), 5);
        markPadding = Util.dipToPixel(getContext(), 2);
    }

    /**
     * Draw text, highlighting occurrences of the keyword (and its capitalized form).
     */
    public final void drawMarkedText(Canvas canvas, String text, int x, int y, TextPaint paint) {
        String formatText = text;
        String capitalized = "";
        boolean hasHighlight = false;
        try {
            // "$0" puts the whole match back between two markers, so after splitting each match is
            // a segment of its own. An empty keyword is contained in any text and puts markers at
            // every gap, so the text is then drawn one character per segment.
            if (text.contains(keyword)) {
                String sp = MARK_DELIMITER;
                formatText = text.replaceAll(keyword, sp + "$0" + sp);
                hasHighlight = true;
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        try {
            // A keyword starting with a lowercase letter also highlights the form with that letter
            // capitalized, for example "java" also marks "Java".
            if (!TextUtils.isEmpty(keyword) && Character.isLowerCase(keyword.charAt(0))) {
                capitalized = keyword.replaceFirst(keyword.charAt(0) + "",
                        Character.toUpperCase(keyword.charAt(0)) + "");
                if (formatText.contains(capitalized)) {
                    formatText = formatText.replaceAll(capitalized,
                            MARK_DELIMITER + "$0" + MARK_DELIMITER);
                    hasHighlight = true;
                }
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }

        if (!hasHighlight) {
            canvas.drawText(formatText, 0, formatText.length(), x, y, paint);
        }
        else {
            // Splitting on the marker yields plain pieces and matches in order; each piece is
            // drawn at an x advanced by the widths of the pieces before it.
            String[] segments = formatText.split(MARK_DELIMITER);
            int color = paint.getColor();
            for (String segment : segments) {
                // Only pieces equal to the keyword or its capitalized form take the highlight
                // color; every other piece uses the paint's original color.
                if (segment.equals(keyword) || (!TextUtils.isEmpty(capitalized)
                        && segment.equals(capitalized))) {
                    paint.setColor(getContext().getResources().getColor(R.color.md_text_color));
                    canvas.drawText(segment, 0, 0 + segment.length(), x, y,
                            paint);
                }
                else {
                    paint.setColor(color);
                    canvas.drawText(segment, 0, 0 + segment.length(), x, y,
                            paint);
                }
                int start = 0 + segment.length();
                canvas.drawText(segment, 0, start, x, y, paint);
                // The compound assignment truncates each float width to whole pixels.
                x += measureWidth(segment, paint);
            }
            // The paint belongs to the caller, so its original color is put back.
            paint.setColor(color);
        }
    }

    public void setKey(String key) {
        keyword = key;
    }

    /**
     * Returns the ink height of this particular text from its glyph bounds, so strings with and
     * without descenders give different heights.
     */
    public int measureHeight(TextPaint textPaint, String text) {
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.bottom - textBounds.top;
    }
}
