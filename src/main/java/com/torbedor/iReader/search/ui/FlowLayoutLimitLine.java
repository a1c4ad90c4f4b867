/*
 * Lays out child views left to right and wraps them onto new lines, with optional limits on how
 * many lines are filled. onMeasure and onLayout share one wrapping rule and add lineSpacing
 * between lines. onLayout also records the visible count of each line in lineCounts and the inner
 * width in availableWidth, which keepLines, layoutSelected and layoutWithSpacing read, so those
 * must run after a layout pass. addLimitedView keeps its own running line count to refuse children
 * beyond maxLine. relayout first reorders children so each line is packed as fully as possible by
 * a repeated 0-1 knapsack, then inserts SpacerView gaps that spread each wrapped line's views
 * across the inner width.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutLimitLine extends ViewGroup {
    public int lineSpacing = 0;
    public int itemSpacing = 0;
    /**
     * Inner width (width minus horizontal padding) from the last onLayout; zero until the first
     * layout, and it sizes the knapsack table in selectViews.
     */
    public int availableWidth;
    /**
     * Scratch output of selectViews, filled in selection order during layoutSelected and cleared
     * right after the children are rebuilt.
     */
    public List<View> selectedViews;
    /**
     * Number of visible children on each line from the last onLayout; keepLines reads it.
     */
    public List<Integer> lineCounts = new ArrayList<>();
    /**
     * Line cap for addLimitedView; any value of zero or below turns the cap off.
     */
    public int maxLine = -1;

    /**
     * Running line index and used width (including both paddings) for addLimitedView; they are
     * reset only when the group has no children, not by relayout or keepLines.
     */
    public int currentLine = 0;
    public int currentLineWidth = 0;

    public FlowLayoutLimitLine(Context context) {
        this(context, null);
    }

    public FlowLayoutLimitLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutLimitLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedViews = new ArrayList<View>();
    }

    // 在maxLine限制内添加子view，超出最大行数时不添加并返回false
    public boolean addLimitedView(View view) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int width = getMeasuredWidth();
        if (width <= 0) {
            // Not measured yet (e.g. shown just now): measure the window as the next layout pass
            // will, so the width is the one the parents give this view.
            View root = getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            width = getMeasuredWidth();
        }

        // Starting over on an empty group: the running width begins at the horizontal padding,
        // matching how onLayout counts line width.
        if (getChildCount() <= 0) {
            currentLineWidth = paddingLeft + paddingRight;
            currentLine = 0;
        }

        LayoutParams lp = view.getLayoutParams();
        // With maxLine of zero or less nothing is measured or counted and the view is always
        // added.
        if (maxLine > 0) {
            // The child is measured at its natural size, without the container-width cap that
            // onMeasure applies, so a wide child counts at its full width.
            int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            int childHorizontalMargins = 0;
            if (lp instanceof MarginLayoutParams) {
                childHorizontalMargins = ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin;
            }

            view.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            int childMeasuredWidth = view.getMeasuredWidth() + childHorizontalMargins;

            if (currentLineWidth + childMeasuredWidth > width) {
                // next line
                if (currentLine >= maxLine - 1) {
                    return false;
                }

                currentLineWidth = paddingLeft + paddingRight + childMeasuredWidth;
                currentLine++;
            } else {
                currentLineWidth += childMeasuredWidth;
            }
        }

        super.addView(view);
        return true;
    }

    /*
     * 布局完成后重排
     * layoutSelected 按可用宽度挑选子view，使每行尽量排满
     * layoutWithSpacing 在每行的子view之间插入间隔view，使其左右对齐
     */
    public void relayout() {
        // Reordering must come first: layoutWithSpacing breaks lines in the current child order,
        // so it spaces the packed lines that layoutSelected produced. Both read measured widths
        // and availableWidth from the previous measure and layout.
        layoutSelected();
        layoutWithSpacing();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content MarginLayoutParams with zero margins, so
        // the margin branches in measuring and layout apply to them.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /*
     * 只保留前N行
     */
    public void keepLines(int needed) {
        // Clamped to the number of recorded lines; a needed of zero or less gives end 0, so every
        // child is removed.
        int count = lineCounts.size() >= needed ? needed : lineCounts.size();

        int start, end;
        start = 0;
        end = 0;

        for (int i = 0; i < count; i++) {
            end += lineCounts.get(i);
        }

        List<View> views = new ArrayList<>();

        // GONE children are not in lineCounts, so they are kept without being counted.
        for (int i = start; i < getChildCount() && end > 0; i++) {
            views.add(getChildAt(i));
            if (getChildAt(i).getVisibility() != GONE) {
                end--;
            }
        }

        // Children are re-added in their old order, which requests a new measure and layout.
        removeAllViews();

        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        int childLeft = paddingLeft;
        int childTop = paddingTop;
        int lineHeight = 0;

        // width includes padding, so mLineWidth starts at both paddings and a line breaks once its
        // content would exceed availableWidth.
        int width = r - l;
        availableWidth = width - paddingLeft - paddingRight;
        int mLineWidth = paddingLeft + paddingRight;

        lineCounts.clear();
        int lineCount = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int childHorizontalMargins = 0;
            int childVerticalMargins = 0;
            int leftMargin = 0;
            int topMargin = 0;

            LayoutParams lp = child.getLayoutParams();

            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams lpm = (MarginLayoutParams) lp;
                childHorizontalMargins = lpm.leftMargin + lpm.rightMargin;
                childVerticalMargins = lpm.topMargin + lpm.bottomMargin;
                leftMargin = lpm.leftMargin;
                topMargin = lpm.topMargin;
            }

            int childMeasuredWidth = childWidth + childHorizontalMargins;
            int childMeasuredHeight = childHeight + childVerticalMargins;

            // A child never wraps while the current line is empty, so one wider than the view
            // still gets a line to itself.
            if (lineCount > 0 && (mLineWidth + childMeasuredWidth) > width) {
                lineCounts.add(lineCount);
                lineCount = 0;

                mLineWidth = paddingLeft + paddingRight;
                childLeft = paddingLeft;
                // Lines are stacked by the tallest child plus its vertical margins, then
                // lineSpacing.
                childTop += lineHeight + lineSpacing;
                lineHeight = 0;
            }

            int left = childLeft + leftMargin;
            int top = childTop + topMargin;
            child.layout(left, top, left + childWidth, top + childHeight);
            lineCount++;

            lineHeight = Math.max(lineHeight, childMeasuredHeight);
            mLineWidth += childMeasuredWidth;
            childLeft += childMeasuredWidth;

        }


        // The final line is always recorded, so after a layout lineCounts has at least one entry,
        // which is zero when no child is visible.
        lineCounts.add(lineCount);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int childMeasureWidth;
        int childMeasureHeight;

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // viewGroup container's width
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // viewGroup container's height mode
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // viewGroup container's height
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // current children's line base top
        int lineTop = paddingTop;


        // width used in the current line
        int lineLeft = paddingLeft + paddingRight;

        // current line-height
        int lineHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            int childHorizontalMargins = 0;
            int childVerticalMargins = 0;

            LayoutParams lp = child.getLayoutParams();

            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams lpm = (MarginLayoutParams) lp;
                // heightUsed is the current line's top, so children on later lines get less height
                // to fill; widthUsed is 0, so each child may be up to the full inner width.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, lineTop);
                childHorizontalMargins = lpm.leftMargin + lpm.rightMargin;
                childVerticalMargins = lpm.topMargin + lpm.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }

            childMeasureWidth = child.getMeasuredWidth();
            childMeasureHeight = child.getMeasuredHeight();

            int childMeasuredWidth = childMeasureWidth + childHorizontalMargins;
            int childMeasuredHeight = childMeasureHeight + childVerticalMargins;

            // need new line if enter this
            if (lineLeft > paddingLeft + paddingRight && (lineLeft + childMeasuredWidth) > sizeWidth) {
                lineTop += lineHeight + lineSpacing;
                lineLeft = paddingLeft + paddingRight;
                lineHeight = 0;
            }

            lineHeight = Math.max(lineHeight, childMeasuredHeight);
            // update left-position
            lineLeft += childMeasuredWidth;
        }

        // Width always takes the spec size; height is the stacked lines plus bottom padding unless
        // the parent fixes it. E.g. top padding 8, two lines of 40 with lineSpacing 4, bottom 8:
        // 8+40+4+40+8 = 100.
        setMeasuredDimension(sizeWidth, modeHeight != MeasureSpec.EXACTLY ? lineTop + lineHeight + paddingBottom : sizeHeight);
    }

    public void layoutSelected() {
        // get children
        //用于用计算排列
        int numChildren = getChildCount();
        if (numChildren == 0) {
            return;
        }
        
        //初始化相关变量
        int realCount=0;
        for (int i = 0; i < numChildren; i++) {
            View child = getChildAt(i);
            if (!(child instanceof SpacerView)) {
                realCount++;
            }
        }

        View[] views = null;
        int[] widths = null;
        int count = 0;
        views = new View[realCount];
        widths = new int[realCount];

        for (int i = 0; i < numChildren; i++) {
            View child = getChildAt(i);
            if (child instanceof SpacerView) {
                continue;
            }

            views[count] = child;

            LayoutParams lp = child.getLayoutParams();
            int measuredWidth = child.getMeasuredWidth();

            if (lp instanceof MarginLayoutParams) {
                widths[count] = measuredWidth + ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin;
            } else {
                widths[count] = measuredWidth;
            }

            count++;
        }


        int[] newWidths = new int[count];

        for (int i = 0; i < newWidths.length; i++) {
            // A view wider than the line is capped to availableWidth so it can still be chosen
            // alone for a line; the cap affects only selection, not the view.
            newWidths[i] = widths[i] > availableWidth ? availableWidth : widths[i];
        }

        // select views
        selectViews(views, newWidths);

        // rebuild ViewGroup
        removeAllViews();
        // Children come back in selection order, each round's picks keeping their original
        // relative order.
        for (View v : selectedViews) {
            addView(v);
        }
        selectedViews.clear();
    }

    public void layoutWithSpacing() {

        // get children
        int numChildren = getChildCount();
        if (numChildren == 0) {
            return;
        }

        //初始化相关变量
        int realCount=0;
        for (int i = 0; i < numChildren; i++) {
            View child = getChildAt(i);
            if (!(child instanceof SpacerView)) {
                realCount++;
            }
        }

        View[] views = null;
        int[] widths = null;
        int count = 0;
        views = new View[realCount];
        widths = new int[realCount];

        for (int i = 0; i < numChildren; i++) {
            View child = getChildAt(i);
            if (child instanceof SpacerView) {
                continue;
            }

            views[count] = child;

            LayoutParams lp = child.getLayoutParams();
            int measuredWidth = child.getMeasuredWidth();

            if (lp instanceof MarginLayoutParams) {
                widths[count] = measuredWidth + ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin;
            } else {
                widths[count] = measuredWidth;
            }

            count++;
        }

        // rebuild ViewGroup
        removeAllViews();


        // fill is the summed width of the current line's views, views[j..i-1]; widths here are not
        // capped.
        int fill = 0;
        int j = 0;
        for (int i = 0; i < views.length; i++) {
            // E.g. availableWidth 100 and widths 30, 30, 30, 20: at the 20, fill is 90, space 10
            // and p 2 gaps, so each spacer is 5 wide and the line reads 30,5,30,5,30 = 100; the 20
            // starts the next line.
            if (fill + widths[i] > availableWidth) {
                // fill with space
                int space = availableWidth - fill;

                // p is the number of gaps between the line's views; it is negative only when the
                // line is empty, meaning views[i] alone is wider than availableWidth.
                int p = i - 1 - j;

                if (p >= 0) {
                    if (p > 0) {
                        // Integer division leaves up to p-1 pixels at the line's right end. One
                        // params object with height 0 is shared by all spacers of the line.
                        int perSize = space / p;
                        MarginLayoutParams lp = new MarginLayoutParams(perSize, 0);
                        for (; j < i - 1; j++) {
                            addView(views[j]);
                            addView(new SpacerView(getContext()),lp);
                        }
                    }

                    addView(views[i - 1]);
                    // 当前子view留到下一行再处理
                    i -= 1;

                } else {
                    // 单个子view独占一行
                    addView(views[i]);
                }

                fill = 0;
                // After the decrement, j becomes the index of the view that overflowed, and the
                // loop's i++ brings i back to it with fill 0.
                j = i + 1;
            } else {
                fill += widths[i];
            }
        }

        // last line
        for (int i = j; i < views.length; i++) {
            // The last line gets no spacers and stays packed to the left.
            addView(views[i]);
        }
    }

    public void setItemHorSpaceing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setMaxLine(int num) {
        this.maxLine = num;
    }

    // 0-1背包：每轮挑出最能填满一行的子view，剩余的递归处理
    public final void selectViews(View[] views, int[] widths) {
        // opt[i][j] is the largest total width reachable with a subset of the first i views within
        // capacity j; the table holds (n+1)*(availableWidth+1) ints.
        int[][] opt = new int[views.length + 1][availableWidth + 1];
        boolean[] b = new boolean[views.length];

        for (int i = 0; i <= views.length; i++) {
            for (int j = 0; j < availableWidth; j++) {
                opt[i][j] = 0;
            }
        }

        for (int i = 0; i < views.length; i++) {
            b[i] = false;
        }

        // calculate opt
        for (int i = 1; i <= views.length; i++) {
            for (int j = 0; j <= availableWidth; j++) {
                // The j < width test short-circuits, so j - width is never negative; on a tie the
                // view is taken.
                if (j < widths[i - 1] || opt[i - 1][j] > opt[i - 1][j - widths[i - 1]] + widths[i - 1]) {
                    opt[i][j] = opt[i - 1][j];
                } else {
                    opt[i][j] = opt[i - 1][j - widths[i - 1]] + widths[i - 1];
                }
            }
        }

        // find ans
        int k = availableWidth;
        for (int i = views.length; i > 0; i--) {
            if (k < widths[i - 1]) {
                continue;
            }

            if (opt[i][k] == opt[i - 1][k - widths[i - 1]] + widths[i - 1]) {
                b[i - 1] = true;
                k -= widths[i - 1];
            }
        }

        // index counts the views left for later rounds.
        int index = views.length;
        // collect selected views
        for (int i = 0; i < views.length; i++) {
            if (b[i]) {
                selectedViews.add(views[i]);
                index--;
            }
        }

        // recursion
        if (index == 0) {
            return;
        }

        View[] v = new View[index];
        int[] w = new int[index];

        int l = 0;
        for (int i = 0; i < views.length; i++) {
            if (!b[i]) {
                v[l] = views[i];
                w[l] = widths[i];
                l++;
            }
        }

        selectViews(v, w);
    }

    // 填充行内间距的空白view
    public class SpacerView extends View {

        /**
         * Marker type: layoutSelected and layoutWithSpacing recognise spacers by this class and
         * drop them before rebuilding, so relayout can run again; a spacer's width comes from the
         * MarginLayoutParams it is added with.
         */
        public SpacerView(Context context) {
            super(context);
        }
    }
}
