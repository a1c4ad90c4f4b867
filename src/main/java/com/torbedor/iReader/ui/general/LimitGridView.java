package com.torbedor.iReader.ui.general;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays out an adapter's views in rows. In the default mode each row takes as many views at their
 * own width as fit (at most maxChildCountPerRow); in grid mode (1) each row has fixedLineCount
 * views of equal width. Rows beyond maxRowCount are not shown.
 */
public class LimitGridView extends ViewGroup {

    public static final int MODE_FLOW = 0;

    public static final int MODE_GRID = 1;

    private ListAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener;

    private int gridViewMode = MODE_FLOW;

    private int fixedLineCount = 1;

    private int maxChildCountPerRow = Integer.MAX_VALUE;

    private int maxRowCount = Integer.MAX_VALUE;

    private int minSpacingX;

    private int minSpacingY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public LimitGridView(Context context) {
        super(context);
    }

    public LimitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridViewMode(int mode) {
        gridViewMode = mode;
        requestLayout();
    }

    /** The number of views per row in grid mode. */
    public void setFixedLineCount(int count) {
        fixedLineCount = Math.max(1, count);
        requestLayout();
    }

    public void setMaxChildCountPerRow(int count) {
        maxChildCountPerRow = Math.max(1, count);
        requestLayout();
    }

    public void setMaxRowCount(int count) {
        maxRowCount = Math.max(1, count);
        requestLayout();
    }

    public void setMinSpacingX(int spacing) {
        minSpacingX = spacing;
        requestLayout();
    }

    public void setMinSpacingY(int spacing) {
        minSpacingY = spacing;
        requestLayout();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    private void populate() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                final int position = i;
                final View child = adapter.getView(i, null, this);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(null, child, position, adapter.getItemId(position));
                        }
                    }
                });
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                addViewInLayout(child, i, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    /** Row of each child, worked out for the given inner width; -1 for children not shown. */
    private int[] assignRows(int innerWidth) {
        int count = getChildCount();
        int[] rows = new int[count];
        int row = 0;
        int inRow = 0;
        int used = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            boolean full;
            if (gridViewMode == MODE_GRID) {
                full = inRow >= fixedLineCount;
            } else {
                int need = (inRow == 0 ? 0 : minSpacingX) + child.getMeasuredWidth();
                full = inRow >= maxChildCountPerRow || (inRow > 0 && used + need > innerWidth);
            }
            if (full) {
                row++;
                inRow = 0;
                used = 0;
            }
            used += (inRow == 0 ? 0 : minSpacingX) + child.getMeasuredWidth();
            inRow++;
            rows[i] = row < maxRowCount ? row : -1;
        }
        return rows;
    }

    private int cellWidth(int innerWidth) {
        return Math.max(0, (innerWidth - minSpacingX * (fixedLineCount - 1)) / fixedLineCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidthSpec = gridViewMode == MODE_GRID
                    ? MeasureSpec.makeMeasureSpec(cellWidth(innerWidth), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, childHeightSpec);
        }
        int[] rows = assignRows(innerWidth);
        int height = getPaddingTop() + getPaddingBottom();
        int lastRow = -1;
        int rowHeight = 0;
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] < 0) {
                continue;
            }
            if (rows[i] != lastRow) {
                height += rowHeight + (lastRow >= 0 ? minSpacingY : 0);
                rowHeight = 0;
                lastRow = rows[i];
            }
            rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int[] rows = assignRows(innerWidth);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lastRow = -1;
        int rowHeight = 0;
        for (int i = 0; i < rows.length; i++) {
            View child = getChildAt(i);
            if (rows[i] < 0) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            if (rows[i] != lastRow) {
                if (lastRow >= 0) {
                    y += rowHeight + minSpacingY;
                }
                x = getPaddingLeft();
                rowHeight = 0;
                lastRow = rows[i];
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + minSpacingX;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
