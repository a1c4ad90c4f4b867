/*
 * Draws a red dot beside the title text of chosen tabs in the TabLayout it extends. setRedPoint
 * records which positions get a dot. dispatchDraw paints the dots after the tabs themselves,
 * treating the first child as the strip of tab views and checking each tab's TextView children.
 * Dot size, offsets and colour are fixed in init.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class RedPointTabLayout extends TabLayout {

    /**
     * A position that was never set returns null from the SparseArray and gets no dot.
     */
    public SparseArray<Boolean> redPoints = new SparseArray<Boolean>();
    public int dotMarginX;//距离父控件右侧的距离
    public int dotOffsetY;//距离父控件顶部的距离
    public int dotRadius;
    public int dotColor;
    public Paint dotPaint;
    /**
     * When this is false, dispatchDraw draws the tabs without any dots.
     */
    public boolean enabled;

    public RedPointTabLayout(Context context) {
        super(context);
        init();
    }

    public RedPointTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedPointTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        enabled = true;
        dotRadius = Util.dipToPixel(APP.getAppContext(), 4);
        dotColor = Color.parseColor("#ff5252");
        dotMarginX = Util.dipToPixel(APP.getAppContext(), 4);
        dotOffsetY = Util.dipToPixel(APP.getAppContext(), 2);
        // dotPaint is created only for a positive radius, the only case in which a dot could be
        // visible.
        if (dotRadius > 0) {
            dotPaint = new Paint();
            dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setColor(dotColor);
            dotPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The tabs are drawn first so the dots sit on top of them.
        super.dispatchDraw(canvas);
        if (!enabled) {
            return;
        }
        // The code casts the first child to a ViewGroup and each of its children, indexed by tab
        // position, to a ViewGroup as well.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            if (redPoints.get(i) != null && redPoints.get(i)) {
                ViewGroup tab = (ViewGroup) tabStrip.getChildAt(i);
                for (int j = 0; j < tab.getChildCount(); j++) {
                    if (tab.getChildAt(j) instanceof TextView) {
                        View childView = tab.getChildAt(j);
                        // The centre sits dotMarginX plus half the radius to the right of the
                        // text's right edge, and dotOffsetY minus half the radius below its top.
                        // With a 4dp radius, a 4dp margin and a 2dp offset, that is 6dp right of
                        // the text and level with its top. Adding tab.getLeft() turns the x into
                        // strip coordinates.
                        int left = childView.getRight() + dotMarginX + dotRadius / 2;
                        int top = childView.getTop() + dotOffsetY - dotRadius / 2;
                        canvas.drawCircle(tab.getLeft() + left, top, dotRadius, dotPaint);
                    }
                }
            }
        }
    }

    /**
     * 设置满足显示条件的 position 位置
     */
    public void setRedPoint(int position, boolean isRedPoint) {
        // Only records the flag and invalidates nothing, so the dot appears or clears on the next
        // redraw.
        redPoints.put(position, isRedPoint);
    }
}
