/*
 * Places each visible ExperienceCircularView child in a square box centered on that view's own
 * center point. The half-side of the box is its radius plus a small inset. Other children keep
 * their normal RelativeLayout positions.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbedor.iReader.tools.Util;

public class ExpTypeRelativeLayout extends RelativeLayout {

    public int inset;

    public ExpTypeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inset is the same 3dp in every constructor, and it adds margin around the circle on
        // all four sides.
        inset = Util.dipToPixel(context, 3.0F);
    }

    public ExpTypeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inset = Util.dipToPixel(context, 3.0F);
    }

    public ExpTypeRelativeLayout(Context context) {
        super(context);
        inset = Util.dipToPixel(context, 3.0F);
    }

    @Override
    public void onLayout(boolean l, int t, int c, int r, int b) {
        // The normal RelativeLayout pass runs first. The circular views are then moved to the
        // coordinates they carry.
        super.onLayout(l, t, c, r, b);
        int count = getChildCount();
        int i = 0;
        for (; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child instanceof ExperienceCircularView) {
                ExperienceCircularView circular = (ExperienceCircularView) child;
                // With cx 100, cy 80, radius 30 and an inset of 6, the box runs from (64,44) to
                // (136,116). The view's own drawing is relative to this box's top-left corner.
                child.layout(circular.getCx() - circular.getCr() - inset, circular.getCy() - circular.getCr() - inset, circular.getCx() + circular.getCr() + inset, circular.getCy() + circular.getCr() + inset);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
