/*
 * Places a second text view right where the text of an expandable text view ends, inside an
 * absolute layout. onMeasure measures child 0 first. When that text overflows or is expanded, it
 * measures child 1, asks child 0 for the end position at that width, keeps the resulting rectangle
 * in textBounds and grows the height to include it. onLayout then moves child 1 onto textBounds
 * after the normal absolute layout pass. Layout depends on onMeasure having filled textBounds
 * first.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

/**
 * 两个字段可展开text，拍平布局
 */
public class TextAbsoluteLayout extends AbsoluteLayout {
    public int lastWidth;

    public String text;
    public Paint paint;
    public int lastHeight;

    public Rect textBounds = new Rect();

    public TextAbsoluteLayout(Context context) {
        super(context);
    }

    public TextAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAbsoluteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 将第二个子视图摆放到测量时计算出的位置
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //获取文本说明框
        TextView tv = (TextView) getChildAt(1);
        // Child 1 is moved only when onMeasure made it visible; when invisible it keeps the place
        // super.onLayout gave it.
        if (tv.getVisibility() == View.VISIBLE) {
            Rect rect = textBounds;
            tv.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * 测量可展开文本，并把第二个子视图接在其末尾
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取text框
        ExpandableTextView tv = (ExpandableTextView) getChildAt(0);
        // The measured height of child 0 is the starting height of this layout.
        tv.measure(widthMeasureSpec, heightMeasureSpec);
        boolean expanded = tv.isExpanded();
        //获取简介
        TextView textView = (TextView) getChildAt(1);

        //获取控件高度
        int height = tv.getMeasuredHeight();
        // get width
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if (tv.isOverflowing() || expanded) {
            textView.setVisibility(View.VISIBLE);
            // AT_MOST caps the text at the layout width while letting it wrap shorter. A height
            // spec of 0 means UNSPECIFIED, so it takes the height it needs.
            textView.measure(MeasureSpec.makeMeasureSpec(
                    w, MeasureSpec.AT_MOST), 0);
            int childWidth = textView.getMeasuredWidth();
            float[] positions = tv.getExpandPosition(childWidth);

            // The rectangle starts at the returned point and spans the child's measured size, e.g.
            // position (120, 40) and a 60x20 child give Rect(120, 40, 180, 60).
            textBounds = new Rect((int) positions[0], (int) positions[1], (int) positions[0] + childWidth, (int) positions[1] + textView.getMeasuredHeight());
            //布局高度至少要容纳下方的文字说明
            height = Math.max(height, textBounds.bottom);
        } else {
            //隐藏下方文字说明
            textView.setVisibility(View.INVISIBLE);
        }

        // The width is always the spec size, whatever the spec mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
