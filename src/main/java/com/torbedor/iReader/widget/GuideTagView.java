/*
 * Lays out a piece of text once, in the constructor, wrapping it character by character into lines
 * no wider than wrapWidth. layoutLines fills lines, textWidth and totalHeight; onMeasure reports
 * the last two as the view size, and onDraw draws each line one lineHeight below the last. Empty
 * text leaves everything unset and the view measures 0 by 0.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.read.R;

import java.util.ArrayList;

public class GuideTagView extends View {
    public String text;
    public Paint paint;
    public Paint.FontMetricsInt fontMetrics;
    public int lineHeight;
    public int wrapWidth;
    public ArrayList<String> lines;
    public int totalHeight;
    public int textWidth;

    public GuideTagView(Context context, String text, int wrapWidth) {
        super(context);
        if (!TextUtils.isEmpty(text)) {
            // The regex matches a literal backslash followed by n, two characters, and turns each
            // such pair into a space; real newline characters are left as they are.
            this.text = text.replaceAll("\\\\n", " ");
        }
        this.wrapWidth = wrapWidth;
        layoutLines(context);
    }

    private void layoutLines(Context context) {
        // With empty text, paint and lines stay null and both sizes stay 0.
        if (TextUtils.isEmpty(text))
            return;
        paint = new Paint();
        paint.setColor(Integer.MIN_VALUE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_size_medium));

        StringBuilder stringBuilder = new StringBuilder(text);
        int len = stringBuilder.length();
        float[] widths = new float[len];
        paint.getTextWidths(text, widths);

        fontMetrics = paint.getFontMetricsInt();
        lineHeight = fontMetrics.bottom - fontMetrics.top;

        // wrap the text into lines no wider than wrapWidth
        lines = new ArrayList<String>();
        StringBuilder line = new StringBuilder();
        float lineWidth = 0;
        for (int i = 0; i < len; i++) {
            // Example: wrapWidth 100 and each character 30 wide; three characters make 90, the
            // fourth would make 120, so the line is stored and i is stepped back to retry that
            // character on a new line. A character wider than wrapWidth still goes onto an empty
            // line, so the loop always advances.
            if (line.length() > 0 && widths[i] + lineWidth > wrapWidth) {
                --i;
                lines.add(line.toString());
                line.setLength(0);
                lineWidth = 0;
            } else {
                line.append(text.charAt(i));
                lineWidth += widths[i];
            }

            // textWidth ends as the width of the widest line.
            if (textWidth < lineWidth) {
                textWidth = (int) lineWidth;
            }
        }

        if (line.length() > 0) {
            lines.add(line.toString());
        }
        totalHeight = (lines == null ? 0 : lines.size()) * lineHeight;
    }

    /**
     * Returns the total height of all wrapped lines.
     */
    public int getTriangleHeight() {
        return totalHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lines != null && !lines.isEmpty()) {
            int size = lines == null ? 0 : lines.size();
            int top = 0;
            for (int i = 0; i < size; i++) {
                // Subtracting the negative font top puts each baseline so the glyph tops start at
                // the line's top.
                canvas.drawText(lines.get(i), 0, top - fontMetrics.top, paint);
                top += lineHeight;
            }
        } else if (paint != null) {
            canvas.drawText(text, 0, 0, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's specs are overridden; the size is always the laid-out text size.
        setMeasuredDimension(textWidth, totalHeight);
    }

}
