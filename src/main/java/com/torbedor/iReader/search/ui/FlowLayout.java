/*
 * Arranges children left to right in rows, wrapping when the next child would exceed the width,
 * with margins counted and lineSpacing between rows. onMeasure computes the height with the same
 * wrapping rule that onLayout uses to place children, and onLayout also records maxLineWidth and
 * each row's child count in lineCounts. relayout reorders children with a knapsack so rows fill
 * tightly, then inserts SpaceView spacers to stretch full rows; keepFirstLines trims to a number
 * of rows. These work from measured widths, maxLineWidth and lineCounts left by the last layout
 * pass.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 自动拉伸布局
 *
 */
public class FlowLayout extends ViewGroup {

    /**
     * Usable row width, the width minus horizontal padding, set in each onLayout; it stays 0 until
     * the first layout.
     */
    public int maxLineWidth;
    public int lineSpacing = 0; // 行间距

    public List<View> pendingViews = new ArrayList<View>(); // 行未排满，等待排列的子元素
    public List<Integer> lineCounts = new ArrayList<Integer>(); // 每行放置的子元素数目，用于约束子元素

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Default MarginLayoutParams make measureChildWithMargins and the margin branches in
        // measuring and layout apply to every child added without explicit params.
        return new ViewGroup.MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Re-adds the children line by line, inserting spacer views so that
     * each full line is stretched to the line width.
     */
    public void spaceItems() {
        int n = getChildCount();
        if (n == 0) {
            return;
        }

        // Spacers from an earlier call are skipped here and dropped by removeAllViews below, so
        // repeated calls do not pile them up.
        int childNum = 0;
        {
            for (int i=0;i<n;++i) {
                if (!(getChildAt(i) instanceof SpaceView)) {
                    childNum++;
                }
            }
        }
        View[] childViews = new View[childNum];
        int[] widths = new int[childNum];

        int k = 0;
        for (int i=0;i<n;++i) {
            View view = getChildAt(i);
            if (!(view instanceof SpaceView)) {
                childViews[k] = view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int width = view.getMeasuredWidth();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    MarginLayoutParams mlp = (MarginLayoutParams) lp;
                    // A child's footprint includes its horizontal margins.
                    widths[k] = mlp.leftMargin + width + mlp.rightMargin;
                }
                else {
                    widths[k] = width;
                }
                k++;
            }
        }

        removeAllViews();

        int lineStart = 0;
        int lineWidth = 0;
        for (int i=0; i< childNum; ++i) {
            // When item i overflows, the row ends at i-1 and its leftover width is split evenly
            // into spacers between its items; for example, with maxLineWidth 300 and widths 100,
            // 120, 150, at 150 the row holds 220, so one 80 px spacer goes between the first two,
            // filling 300.
            if (lineWidth + widths[i] > maxLineWidth) {
                int rw = maxLineWidth - lineWidth;
                int last = i - 1;
                int gaps = last - lineStart;
                int next;
                if (gaps >= 0) {
                    // spread the remaining width evenly between the items of the line
                    if (gaps > 0) {
                        // Integer division leaves any remainder unused; 81 px over 2 gaps gives 40
                        // px each.
                        rw /= gaps;
                        LayoutParams params = new MarginLayoutParams(rw, 0);
                        for (; lineStart < last; lineStart++) {
                            addView(childViews[lineStart]);
                            addView(new SpaceView(getContext()), params);
                        }
                    }
                    addView(childViews[last]);
                    // With i reset to i-1 below, the loop increment returns to item i, which then
                    // starts the next row.
                    next = i - 1;
                }
                else {
                    // an item wider than the line takes a line of its own
                    addView(childViews[i]);
                    next = i;
                    // Steps past the oversized item, so lineStart and the loop increment continue
                    // after it.
                    i++;
                }
                lineWidth = 0;
                lineStart = i;
                i = next;
            }
            else {
                lineWidth += widths[i];
            }
        }

        // The last row is added without spacers, so it stays left-packed.
        for (; lineStart < childNum; lineStart++) {
            addView(childViews[lineStart]);
        }
    }

    /**
     * Picks the children that fill a line best (0/1 knapsack on widths),
     * queues them in pendingViews and repeats with the rest.
     */
    public final void fillLine(View[] childViews, int[] lineWidths) {
        // c[i][j] holds the largest total width reachable with the first i items within width j,
        // each used at most once, width serving as both weight and value. Widths must not exceed
        // maxLineWidth, or the first inner loop indexes past the table row.
        int n = childViews.length;

        int[][] c = new int[n+1][maxLineWidth+1];
        for (int i=0;i<=n;i++) {
            for (int j=0;j<maxLineWidth;++j) {
                c[i][j] = 0;
            }
        }

        boolean[] tag = new boolean[n];
        for (int i=0; i< n; i++) {
            tag[i] = false;
        }

        for (int i=1;i<=n; ++i) {
            for (int j=0; j<lineWidths[i-1]; ++j) {
                c[i][j] = c[i-1][j];
            }
            for (int j=lineWidths[i-1]; j<=maxLineWidth;++j) {
                c[i][j] = c[i-1][j] > c[i-1][j - lineWidths[i-1]] + lineWidths[i-1] ?
                        c[i-1][j] : c[i-1][j - lineWidths[i-1]] + lineWidths[i-1];
            }
        }

        int j = maxLineWidth;
        // Walking back from the full width, an item is taken when its inclusion explains c[i][j];
        // for example, maxLineWidth 300 and widths 100, 120, 150, 90 select 120 and 150 (270),
        // leaving 100 and 90 for the next row.
        for (int i=n;i>0;--i) {
            if (j < lineWidths[i-1]) {
                continue;
            }
            if (c[i][j] == c[i-1][j - lineWidths[i-1]] + lineWidths[i-1]) {
                tag[i-1] = true;
                j -= lineWidths[i-1];
            }
        }

        int n2 = n;
        for (int i=0;i<n;++i) {
            if (tag[i]) {
                // Chosen items are queued in their current order as one row; the rest go to the
                // recursive call, so each call builds one row and the recursion depth equals the
                // row count.
                pendingViews.add(childViews[i]);
                n2--;
            }
        }

        // With every width within maxLineWidth, each call takes at least one item, so the
        // recursion ends; zero-width items are always taken.
        if (n2 == 0) {
            return;
        }

        View[] newChildViews = new View[n2];
        int[] newLineWidths = new int[n2];
        j = 0;
        for (int i=0;i<n; ++i) {
            if (!tag[i]) {
                newChildViews[j] = childViews[i];
                newLineWidths[j] = lineWidths[i];
                j++;
            }
        }
        fillLine(newChildViews, newLineWidths);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int left = getPaddingLeft(); // 行左偏移量
        int top = getPaddingTop(); // 行上偏移量
        int hPadding = getPaddingLeft() + getPaddingRight();

        // Stored here for distributeWidths, spaceItems and fillLine, which read it later.
        maxLineWidth = r - l - getPaddingLeft() - getPaddingRight(); // 每行最大宽度
        int lineWidth = getPaddingLeft() + getPaddingRight();
        int lineHeight = 0;
        int childLeft = left;
        int childTop = top;
        int childWidth = 0;
        int childHeight = 0;
        int marginLeft = 0;
        int marginRight = 0;
        int marginTop = 0;
        int marginBottom = 0;
        lineCounts.clear();

        int lineCount = 0;
        for (int i=0;i<count;++i) {
            View child = getChildAt(i);
            // GONE children take no space and are not counted in lineCounts.
            if(child.getVisibility() == View.GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                marginLeft = mlp.leftMargin;
                marginRight = mlp.rightMargin;
                marginTop = mlp.topMargin;
                marginBottom = mlp.bottomMargin;
                childLeft = left + marginLeft;
                childTop = top + marginTop;
                childWidth = width + marginLeft + marginRight;
                childHeight = height + marginTop + marginBottom;
            }
            else {
                marginLeft = 0;
                marginRight = 0;
                marginTop = 0;
                marginBottom = 0;
                childLeft = left;
                childTop = top;
                childWidth = width;
                childHeight = height;
            }
            // Wraps only when the row already has a child, so a child wider than the row sits on a
            // row alone; lineWidth starts at the horizontal padding, so the comparison is against
            // the full width r - l.
            if (lineCount > 0 && lineWidth + childWidth > r -l) {
                lineCounts.add(lineCount);
                lineCount = 0;
                top = top + lineHeight + lineSpacing;
                left = getPaddingLeft();
                lineWidth = hPadding; // 新的一行开始
                lineHeight = 0;
                childLeft = left + marginLeft;
                childTop = top + marginTop;
            }
            // Children get their measured size at a margin-offset position; margins only add to
            // the row's advance and height.
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
            lineCount++;
            if (childHeight > lineHeight) {
                lineHeight = childHeight;
            }
            lineWidth = lineWidth + childWidth;
            left = left + childWidth;
        }
        // The last row is recorded after the loop, so lineCounts holds at least one entry even
        // with no visible children.
        lineCounts.add(lineCount);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wT = getPaddingLeft() + getPaddingRight(); // 水平内边距
        int h = getPaddingTop();

        // 父布局提供的宽高及高度模式
        int widthW = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int widthH = MeasureSpec.getSize(heightMeasureSpec);


        int lineWidth = getPaddingLeft() + getPaddingRight(); // 行宽
        int lineHeight = 0; // 行高
        int childWidth = 0;
        int childHeight = 0;

        // 子布局的宽高及布局约束
        int width = 0;
        int height = 0;
        int marginLeft = 0;
        int marginRight = 0;
        int marginTop = 0;
        int marginBottom = 0;

        int count = getChildCount();
        for (int i=0;i<count;++i){
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }

            ViewGroup.LayoutParams lp = childView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                // Passing h as heightUsed measures each child against the height left below the
                // rows measured so far.
                measureChildWithMargins(childView, widthMeasureSpec, 0,
                        heightMeasureSpec, h);
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                marginLeft = mlp.leftMargin;
                marginRight = mlp.rightMargin;
                marginTop = mlp.topMargin;
                marginBottom = mlp.bottomMargin;
            }
            else {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                marginLeft = 0;
                marginRight = 0;
                marginTop = 0;
                marginBottom = 0;
            }

            width = childView.getMeasuredWidth();
            height = childView.getMeasuredHeight();

            childWidth = width + marginLeft + marginRight;
            childHeight = height + marginTop + marginBottom;


            // Same wrapping rule as onLayout: lineWidth above the padding means the row already
            // holds something.
            if (lineWidth > wT && lineWidth + childWidth > widthW) {
                h = h + lineHeight + lineSpacing; // 子元素宽度超过父元素可含纳的宽度，重新换行计算
                lineWidth = wT; // 新的一行开始
                lineHeight = 0;
            }

            if (childHeight > lineHeight) {
                lineHeight = childHeight;
            }
            lineWidth = lineWidth + childWidth;
        }

        // Unless the height is EXACTLY given, it is the rows so far plus the last row and bottom
        // padding; the width always takes the spec size.
        int retHeight = modeH != MeasureSpec.EXACTLY ? h + lineHeight + getPaddingBottom() : widthH;
        setMeasuredDimension(widthW, retHeight);
    }

    public void relayout() {
        // Order matters: distributeWidths settles the row order first and spaceItems then adds
        // spacers based on that order.
        distributeWidths();
        spaceItems();
    }

    /**
     * Reorders the children so that each line is filled as fully as possible.
     */
    public void distributeWidths() {
        int n = getChildCount();

        if (n == 0) {
            return;
        }

        int childNum = 0;
        {
            for (int i=0;i<n;++i) {
                if (!(getChildAt(i) instanceof SpaceView)) {
                    childNum++;
                }
            }
        }
        View[] childViews = new View[childNum];
        int[] widths = new int[childNum];

        int k = 0;
        for (int i=0;i<n;++i) {
            View view = getChildAt(i);
            if (!(view instanceof SpaceView)) {
                childViews[k] = view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int width = view.getMeasuredWidth();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    MarginLayoutParams mlp = (MarginLayoutParams) lp;
                    widths[k] = mlp.leftMargin + width + mlp.rightMargin;
                }
                else {
                    widths[k] = width;
                }
                k++;
            }
        }

        int[] newLineWidths = new int[childNum];

        for (int j=0;j< childNum;++j) {
            // Capping at maxLineWidth keeps the knapsack table indexes in range and still lets an
            // oversized child form a row by itself.
            newLineWidths[j] = widths[j] > maxLineWidth? maxLineWidth: widths[j];
        }
        fillLine(childViews, newLineWidths);

        // Spacers vanish here along with every child, and the children return in pendingViews
        // order; clearing the list afterwards keeps the next call from re-adding them.
        removeAllViews();

        for (View view: pendingViews) {
            addView(view);
        }
        pendingViews.clear();
    }

    /**
     * 设置行间距，单位 - px
     *
     * @param spacing
     */
    public void setLineSpacing(int spacing) {
        // Takes effect on the next measure and layout pass; no new layout is requested here.
        lineSpacing = spacing;
    }

    /**
     * 保留前 @param 行内容，其余删除
     *
     * @param lines
     */
    public void keepFirstLines(int lines) {
        // Asking for more rows than were laid out keeps every recorded row; zero or a negative
        // count keeps no children.
        lines = lines > lineCounts.size() ? lineCounts.size() : lines;

        int keepNums = 0;
        for (int i=0; i< lines;++i) {
            keepNums += lineCounts.get(i);
        }

        final List<View> views = new ArrayList<View>();

        // Keeps children in child order until keepNums visible ones are kept, using the counts from
        // the last layout pass.
        for (int i=0;i<getChildCount() && keepNums > 0;i++) {
            View child = getChildAt(i);
            views.add(child);
            // GONE children met before the count runs out are kept too, since lineCounts does not
            // count them.
            if (child.getVisibility() != View.GONE) {
                keepNums--;
            }
        }

        removeAllViews();
        for (View view: views) {
            addView(view);
        }

    }

    /**
     * Spacer type; spaceItems and distributeWidths recognize it with instanceof and drop it when
     * rebuilding the children.
     */
    public class SpaceView extends View {

        public SpaceView(Context context) {
            super(context);
        }
    }

}
