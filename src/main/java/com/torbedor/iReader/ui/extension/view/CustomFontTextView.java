/*
 * Draws a list of text segments on one line, each with one of two paints: a custom asset typeface
 * at 14sp or the default typeface at 12sp, both the same color. Callers pass the segments to
 * setText and pick left or right alignment with setTextGravity, and onDraw lays the segments end
 * to end from the chosen edge.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

/**
 * 绘制不同字体的控件
 */
public class CustomFontTextView extends View {

    public TextPaint customPaint;
    public TextPaint normalPaint;
    public int        gravity = Gravity.LEFT;

    /**
     * Segments in drawing order; null or empty draws nothing.
     */
    public List<FontText> texts;

    public CustomFontTextView(Context context) {
        super(context);
        initPaints(context);
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        customPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        customPaint.setTextSize(Util.sp2px(context, 14.0F));
        customPaint.setColor(context.getResources()
                                    .getColor(R.color.color_ff333333));
        // The typeface is created from the app assets on each view construction.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "CherryDin.OTF");
        customPaint.setTypeface(typeface);

        normalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(Util.sp2px(context, 12.0F));
        normalPaint.setColor(context.getResources()
                                    .getColor(R.color.color_ff333333));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every segment shares one baseline: the measured height minus the custom paint's descent,
        // whichever paint draws the segment.
        if (texts != null && texts.size() > 0) {
            // Left: x starts at 0 and advances by each segment's measured width after drawing it.
            if (gravity == Gravity.LEFT) {
                float left = 0;
                for (int i = 0; i < texts.size(); i++) {
                    if (texts.get(i).fontType == FontType.NORMAL_FONT) {
                        canvas.drawText(texts.get(i).text, left,
                                        getMeasuredHeight() - customPaint.descent(), normalPaint);
                        left += normalPaint.measureText(texts.get(i).text);
                    } else if (texts.get(i).fontType == FontType.CUSTOM_FONT) {
                        canvas.drawText(texts.get(i).text, left,
                                        getMeasuredHeight() - customPaint.descent(), customPaint);
                        left += customPaint.measureText(texts.get(i).text);
                    }
                }
            } else {
                // Right: walks the list backwards, subtracting each width before drawing, so the
                // last segment ends at the right edge; with width 100 and widths 30 then 20, the
                // second starts at 80 and the first at 50.
                float right = getMeasuredWidth();
                for (int i = texts.size() - 1; i >= 0; i--) {
                    // A segment whose fontType is null is neither drawn nor given space.
                    if (texts.get(i).fontType == FontType.NORMAL_FONT) {
                        right -= normalPaint.measureText(texts.get(i).text);
                        canvas.drawText(texts.get(i).text, right,
                                        getMeasuredHeight() - customPaint.descent(), normalPaint);
                    } else if (texts.get(i).fontType == FontType.CUSTOM_FONT) {
                        right -= customPaint.measureText(texts.get(i).text);
                        canvas.drawText(texts.get(i).text, right,
                                        getMeasuredHeight() - customPaint.descent(), customPaint);
                    }
                }
            }
        }
    }

    /**
     * Changes only the paints; nothing is redrawn until the next draw.
     */
    public void setTextSizes(int customFontSize, int commonFontSize) {
        customPaint.setTextSize(Util.sp2px(getContext(), customFontSize));
        normalPaint.setTextSize(Util.sp2px(getContext(), commonFontSize));
    }

    /**
     * Keeps the caller's list itself, so later edits to it show on the next draw.
     */
    public void setText(List<FontText> texts) {
        this.texts = texts;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Any value other than LEFT or RIGHT falls back to LEFT.
     */
    public void setTextGravity(int gravity) {
        this.gravity = gravity;
        if (gravity != Gravity.LEFT && gravity != Gravity.RIGHT) {
            this.gravity = Gravity.LEFT;
        }
    }

    public enum FontType {
        CUSTOM_FONT,
        NORMAL_FONT
    }

    public static class FontText {
        public FontType fontType;
        public String   text;
    }
}
