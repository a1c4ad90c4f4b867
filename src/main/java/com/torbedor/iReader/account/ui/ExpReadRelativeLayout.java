/*
 * Positions the visible ExperienceRetcView children in a horizontal row of bars, one slot per
 * child. Sizes in pixels are fixed at construction, and the column width comes from setWidth.
 * Other children keep the places RelativeLayout gave them. The slot index counts only the matching
 * views, so GONE or other children leave no gap.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbedor.iReader.tools.Util;

public class ExpReadRelativeLayout extends RelativeLayout {

    public int leftPadding;
    public float itemWidth;
    public int topPadding;
    public int rightPadding;
    public int bottomMargin;

    public ExpReadRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes(context);
    }

    public ExpReadRelativeLayout(Context context) {
        super(context);
        initSizes(context);
    }

    public ExpReadRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes(context);
    }

    /**
     * 初始化常用尺寸
     *
     * @param context
     */
    public final void initSizes(Context context) {
        // rightPadding is leftPadding plus 30dp, so each bar ends 30dp further right than
        // itemWidth alone would put it.
        leftPadding = Util.dipToPixel(context, 25.0F);
        topPadding = Util.dipToPixel(context, 35.0F);
        rightPadding = leftPadding + Util.dipToPixel(context, 30.0F);
        bottomMargin = Util.dipToPixel(context, 45.0F);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs the normal RelativeLayout layout first, then overrides the bounds of the bar views
        // only.
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        int index = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child instanceof ExperienceRetcView) {
                // Slot n spans from leftPadding + 2n·itemWidth to rightPadding + (2n+1)·itemWidth,
                // so slots repeat every two item widths. With itemWidth 50 and index 1, left is
                // leftPadding+100 and right is rightPadding+150. Vertically each bar runs from
                // topPadding to bottomMargin above the bottom. If setWidth was never called,
                // itemWidth is 0 and every bar lands at the same x.
                child.layout((int) (leftPadding + itemWidth * 2 * index), topPadding, (int) (rightPadding + itemWidth * (2 * index + 1)), getHeight() - bottomMargin);
                index++;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the column width read by onLayout. Call it before the next layout pass, or the old
     * width is still used.
     */
    public void setWidth(float width) {
        this.itemWidth = width;
    }

}
