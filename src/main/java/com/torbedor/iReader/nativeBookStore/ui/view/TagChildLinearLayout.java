/*
 * Lays out children as a plain LinearLayout, then paints a small text badge with a drawable
 * background over the top-right corner of the last child. initTag sets up the paint, the paddings
 * and the badge height. setTagText measures the badge width. updateTagBounds places the badge and
 * its text from the last child's bounds, so it runs after every layout and after every new text.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 在最后一个子View的右上角绘制tag
 */
public class TagChildLinearLayout extends LinearLayout {
    public String tagText;
    public TextPaint textPaint;
    public int tagWidth;
    public int tagHeight;
    public int verticalPadding;
    public int horizontalPadding;
    public Drawable tagBackground;
    public int textX;
    public int textY;
    public int ascent;


    public TagChildLinearLayout(Context context) {
        super(context);
        initTag(context);
    }

    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTag(context);
    }

    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTag(context);
    }

    public final void updateTagBounds() {
        if (getChildCount() < 1) {
            return;
        }

        View title = getChildAt(getChildCount() - 1);
        // The badge sits across the child's top edge by half its height and sticks out 3dp past
        // its right edge. textY is the text baseline, found by adding the ascent below the top
        // padding.
        int top = title.getTop() - tagHeight / 2;
        textY = top + verticalPadding + ascent;
        int left = title.getRight() - tagWidth + Util.dipToPixel(getContext(), 3);
        textX = left + horizontalPadding;
        tagBackground.setBounds(left, top, left + tagWidth, top + tagHeight);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The badge is drawn after the children so it sits on top. The textX check skips drawing
        // before a real layout: while the child's bounds are still zero, textX works out to minus
        // the text width minus 2dp.
        if (!TextUtils.isEmpty(tagText) && textX > 0) {
            tagBackground.draw(canvas);
            canvas.drawText(tagText, textX, textY, textPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateTagBounds();
    }

    public final void initTag(Context context) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(Util.sp2px(context, 10.0F));
        textPaint.setColor(Color.WHITE);
        tagBackground = context.getResources().getDrawable(R.drawable.book_detail_tag_btn_bg);
        verticalPadding = Util.dipToPixel(context, 2);
        horizontalPadding = Util.dipToPixel(context, 5);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The badge height is the font's full line height plus top and bottom padding. The ascent
        // is kept as a positive number so it can be added as the baseline offset.
        tagHeight = (int) (fm.descent - fm.ascent) + verticalPadding * 2;
        ascent = (int) Math.abs(fm.ascent);
    }

    public void setTagText(String fee) {
        // Null or empty text is ignored, which leaves any earlier tag in place.
        if (TextUtils.isEmpty(fee)) {
            return;
        }

        tagText = fee;
        tagWidth = (int) textPaint.measureText(tagText) + horizontalPadding * 2;
        updateTagBounds();
    }
}
