/*
 * A LinearLayout that paints a small text tag over the top-right corner of its last child, drawn
 * after the children so it sits on top. initTag reads the tag text from attributes and fixes the
 * paint, padding and tag height. setTagText measures the tag width. After each layout,
 * updateTagPosition anchors the background bounds and text baseline to the last child, and
 * dispatchDraw paints them unless the tag is disabled.
 */
package com.torbedor.iReader.ui.extension.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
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
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TagChildLinearLayout extends LinearLayout {
    public Drawable tagBackground;
    public String tagText;
    public TextPaint tagPaint;
    public int tagWidth;
    public int tagHeight;
    //文本和tag背景的上下间距
    public int verticalPadding;
    //文本和tag背景的左右间距
    public int horizontalPadding;
    //文本绘制的坐标
    public int textX;
    public int textY;
    /**
     * Magnitude of the font ascent, added to the tag top to get the text baseline.
     */
    public int textAscent;
    public boolean enableTag = true;

    public TagChildLinearLayout(Context context) {
        super(context);
        initTag(context, null, 0, 0);
    }

    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTag(context, attrs, 0, 0);
    }

    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTag(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTag(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Does nothing without a child.
     */
    public final void updateTagPosition(){
        // With no child, textX keeps its earlier value, which is 0 at first, so dispatchDraw skips
        // the tag.
        if (getChildCount() < 1) {
            return;
        }
        View view = getChildAt(getChildCount() - 1);
        int itemTop = view.getTop();

        // The tag overhangs the child's right edge by 3dp and is centred vertically on the child's
        // top edge. For example, right 300, tagWidth 40 and 6px give a tag from 266 to 306.
        int left = view.getRight() - tagWidth + Util.dipToPixel(getContext(), 3);
        int tagHeightHalf = tagHeight / 2;
        int top = itemTop - tagHeightHalf;
        textX = left + horizontalPadding;
        textY = top + verticalPadding + textAscent;
        tagBackground.setBounds(left, top, left + tagWidth, top + tagHeight);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(!enableTag){
            return;
        }
        // textX is 0 until a position is computed, which keeps an unplaced tag from being drawn.
        if(!TextUtils.isEmpty(tagText) && textX > 0){
            tagBackground.draw(canvas);
            canvas.drawText(tagText,textX,textY,tagPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after the children are laid out, because the position depends on the last child's
        // top and right.
        updateTagPosition();
    }

    public void setTagText(String tagText,boolean isShow) {
        // Empty text is ignored, so any earlier tag stays as it is.
        if(TextUtils.isEmpty(tagText)){
            return;
        }
        this.tagText = tagText;
        // Width is the measured text plus horizontal padding on both sides.
        tagWidth = (int) tagPaint.measureText(tagText) + horizontalPadding * 2;
        if(isShow){
            updateTagPosition();
        }
    }

    public final void initTag(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only index 0 (the tag text) is read from the styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.TagChildLinearLayout,defStyleAttr,defStyleRes);
        String text = ta.getString(0);
        ta.recycle();
        tagPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tagPaint.setTextSize(Util.sp2px(context,10f));
        tagPaint.setColor(Color.WHITE);
        tagBackground = context.getResources().getDrawable(R.drawable.book_detail_tag_btn_bg);
        verticalPadding = Util.dipToPixel(context, 2);
        horizontalPadding = Util.dipToPixel(context, 5);
        Paint.FontMetrics fontMetrics = tagPaint.getFontMetrics();
        float descent = fontMetrics.descent;
        float ascent = fontMetrics.ascent;
        textAscent = (int) Math.abs(ascent);
        // Height is the text line height (descent minus ascent) plus vertical padding twice.
        tagHeight = verticalPadding * 2 + (int)(descent - ascent);
        // Called last because the width depends on the paint and padding set above; positioning
        // waits for the first onLayout.
        setTagText(text,false);
    }

    public void setEnableTag(boolean enableTag){
        this.enableTag = enableTag;
        // Redraws on the next animation frame so the change to dispatchDraw shows.
        ViewCompat.postInvalidateOnAnimation(this);
    }

}
