/*
 * An ImageView that draws its drawable at intrinsic size at the left, with a number badge to its
 * right. setNum and setType update the text and text size, then recompute textBounds and
 * badgeBounds. onMeasure sizes the view exactly from the drawable, the badge and iconMargin, and
 * onDraw places the badge and the drawable. type 0 (portrait) centres the badge and bottom-aligns
 * the drawable with a half-badge overhang; type 1 (landscape) top-aligns the drawable and
 * positions the text directly.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.tools.Util;

public class NumIconView extends ImageView {
    /**
     * Display text for the badge; setNum caps it at "999+".
     */
    public String numText = "0";
    public Rect textBounds = new Rect();
    /**
     * textBounds grown by 2dp on every side; its width and height drive both measuring and badge
     * placement.
     */
    public Rect badgeBounds = new Rect();
    public TextPaint textPaint = new TextPaint();
    public int iconMargin;
    public boolean textHidden = false;
    public int type;

    public NumIconView(Context context) {
        super(context);
        initView();
    }

    public NumIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        iconMargin = (int) (getContext().getResources().getDimension(R.dimen.icon_num_direction));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.num_icon_text_size));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_chat_name));
        textPaint.setStrokeWidth(2);
        updateTextBounds();
    }

    /**
     * 更新文字的位置
     */
    private void updateTextBounds() {
        // getTextBounds measures relative to the baseline, so top is negative. Moving the rect to
        // (1,1) gives positive coordinates whose bottom can later serve as the baseline. For
        // example, top -20 and right 30 become (1,1)-(31,21).
        textPaint.getTextBounds(numText, 0, numText.length(), textBounds);
        textBounds.offsetTo(1, 1);

        badgeBounds.set(textBounds);
        // A negative inset grows the rect. At density 2, 2dp is 4px, so a text width of 30 becomes
        // a badge width of 38.
        badgeBounds.inset(-Util.dipToPixel(getContext(), 2), -Util.dipToPixel(getContext(), 2));
    }

    /**
     * 隐藏文字
     */
    public void hideText() {
        textHidden = true;
    }


    public int getNum() {
        int num;
        try {
            // "999+" does not parse, so any capped count reads back as 999.
            num = Integer.valueOf(numText);
        } catch (Exception e) {
            num = 999;
        }
        return num;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        if (type == 1) {
            // Landscape skips badgeBounds placement and only moves the text: right-aligned by the
            // badge width plus 3dp, and vertically centred 1dp high.
            textBounds.offsetTo(getWidth() - badgeBounds.width() - getPaddingLeft() + Util.dipToPixel(getContext(), 3),
                    getHeight() / 2 - textBounds.height() / 2 - Util.dipToPixel(getContext(), 1));
        } else {
            // Portrait: the badge is right-aligned inside the left padding and centred vertically.
            badgeBounds.offsetTo(getWidth() - badgeBounds.width() - getPaddingLeft(),
                    getHeight() / 2 - badgeBounds.height() / 2);

            textBounds.offsetTo(getWidth() - textBounds.width() - getPaddingLeft(), getPaddingTop());
            // The text is first right-aligned, then shifted left by the width difference between
            // badge and text (less 1dp), and down by half the height difference, so it sits inside
            // the badge.
            textBounds.offset((-(badgeBounds.width() - textBounds.width()) + Util.dipToPixel(getContext(), 1)), ((badgeBounds.height() - textBounds.height()) / 2));
        }

        int drawableTop;
        if (type == 1) {
            drawableTop = getPaddingTop();
        } else {
            // With the portrait height from onMeasure, this works out to badgeHeight/2 +
            // paddingBottom. The drawable sits low, leaving half a badge of room above it.
            drawableTop = getHeight() - getDrawable().getIntrinsicHeight() - getPaddingTop();
        }
        int drawableLeft = getPaddingLeft();
        getDrawable().setBounds(drawableLeft,
                drawableTop,
                drawableLeft + getDrawable().getIntrinsicWidth(),
                drawableTop + getDrawable().getIntrinsicHeight());
        getDrawable().draw(canvas);
        if (!textHidden) {
            // textBounds.bottom is used as the baseline, which matches the offset applied in
            // updateTextBounds.
            canvas.drawText(String.valueOf(numText), textBounds.left, textBounds.bottom, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width;
        int height;
        if (type == 1) {
            // The parent's measure specs are ignored: the size always comes from the drawable,
            // badge, margin and padding, and is forced with EXACTLY.
            width = getDrawable().getIntrinsicWidth() + badgeBounds.width() + iconMargin + getPaddingLeft() + getPaddingRight();
            height = getDrawable().getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        } else {
            width = getDrawable().getIntrinsicWidth() + badgeBounds.width() + iconMargin + getPaddingLeft() + getPaddingRight();
            // Portrait adds half the badge height, which is the room onDraw leaves above the
            // drawable.
            height = getDrawable().getIntrinsicHeight() + badgeBounds.height() / 2 + getPaddingTop() + getPaddingBottom();
        }

        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
    }

    /**
     * 设置num数
     *
     * @param num
     */
    public void setNum(int num) {
        try {
            // Counts above 999 become "999+"; zero and negative values are shown as they are.
            if (num > 999) {
                numText = "999+";
            } else {
                numText = String.valueOf(num);
            }
        } catch (Exception e) {
            numText = "0";
            e.printStackTrace();
        }

        updateTextBounds();
        // The badge width feeds into the measured width, so a new count needs a new layout pass.
        requestLayout();
    }

    public void setTextColor(int colorid) {
        textPaint.setColor(getContext().getResources().getColor(colorid));
    }

    /**
     * 0，竖屏，1，横屏
     * @param type
     */
    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.num_icon_text_hor_size));
        } else {
            textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.num_icon_text_size));

        }
        // A new text size changes the badge size, which onMeasure uses on its next pass.
        updateTextBounds();
    }
}
