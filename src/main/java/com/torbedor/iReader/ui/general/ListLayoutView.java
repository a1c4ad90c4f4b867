/*
 * Lays out a BaseAdapter's items as children of a vertical LinearLayout, creating a fresh view for
 * every item and reusing none. Registering an adapter hooks a DataSetObserver, so each data change
 * clears and rebuilds all children through populate. populate tags each child with its position
 * and wires the item click listener. The item count can be capped by maxItemCount, and onMeasure
 * stops counting children once their summed height would pass maxHeight.
 */
package com.torbedor.iReader.ui.general;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 用LinearLayout实现ListView的效果,该类不支持convertView(缓存)
 */
public class ListLayoutView extends LinearLayout
{
    /**
     * Calls populate on every data change. It is registered with whichever adapter setAdapter last
     * received and unregistered from the previous one, so only one adapter drives rebuilds.
     */
    public final DataSetObserver dataSetObserver;
    public BaseAdapter           adapter         = null;
    public AdapterView.OnItemClickListener onItemClickListener = null;
    /**
     * The value -1 leaves the count uncapped; populate reads it only when rebuilding.
     */
    public int                   maxItemCount    = -1;                // 最多绘制item数目
    /**
     * Only values above zero limit measuring, so both -1 and 0 disable the limit.
     */
    public int                   maxHeight       = -1;                // item最高界限

    public ListLayoutView(Context context)
    {
        this(context, null);
    }

    public ListLayoutView(Context context, AttributeSet attr)
    {
        super(context, attr);
        setOrientation(LinearLayout.VERTICAL);
        dataSetObserver = new DataSetObserver()
        {
            @Override
            public void onChanged()
            {
                super.onChanged();
                rebuild(ListLayoutView.this);
            }
        };
    }

    /**
     * 全部绘制item
     * 
     * @param adapter
     */
    public void setAdapter(BaseAdapter adapter)
    {
        // Detach the old adapter first so its later changes no longer rebuild this view.
        if (this.adapter != null)
        {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        // Nothing is populated here; children appear only after the adapter reports a change or
        // populate is called.
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
    }

    /**
     * 部分绘制item
     * 
     * @param adapter
     * @param maxItemCount
     */
    public void setAdapter(BaseAdapter adapter, int maxItemCount)
    {
        setAdapter(adapter);
        // Stored after registration; it takes effect at the next populate.
        this.maxItemCount = maxItemCount;
    }

    /**
     * item最大高度界限,超过界限时,不再加入item。如高度-1代表:不做limit控制
     * 
     * @param maxHeight
     */
    public void setMaxHeight(int maxHeight)
    {
        this.maxHeight = maxHeight;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        // Existing children get handlers right away, and children created later get them in
        // populate. Setting null leaves the old handlers in place, but they check this field and
        // then do nothing.
        onItemClickListener = listener;
        // set listener dynamic
        if (listener != null && getChildCount() > 0)
        {
            for (int i = 0; i < getChildCount(); i++)
            {
                final View childView = getChildAt(i);
                childView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (onItemClickListener != null)
                        {
                            // The position comes from the Integer tag set in populate; the parent
                            // AdapterView argument is null and the id is always 0.
                            onItemClickListener.onItemClick(null, childView, (Integer)childView.getTag(), 0);
                        }
                    }
                });
            }
        }

    }

    /**
     * 数据变化时重新绘制item
     */
    public static void rebuild(ListLayoutView listLayoutView)
    {
        listLayoutView.populate();
    }

    public final void populate()
    {
        // Every rebuild discards all children and asks the adapter for new views, so view state is
        // not kept across data changes.
        this.removeAllViews();
        // The count is the adapter size limited by maxItemCount, where -1 means unlimited: size 5
        // with cap 3 gives 3, size 5 with cap -1 gives 5, size 2 with cap 3 gives 2, and a cap of
        // 0 gives 0.
        int count = adapter.getCount() == 0 ? 0 : (adapter.getCount() < maxItemCount ? adapter.getCount() : (maxItemCount == -1 ? adapter.getCount() : maxItemCount));

        for (int i = 0; i < count; i++)
        {
            final View childView = adapter.getView(i, null, this);// 不缓存
            // Click handlers read this tag to recover the item position.
            childView.setTag(Integer.valueOf(i));
            if (onItemClickListener != null)
            {
                childView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (onItemClickListener != null)
                        {
                            onItemClickListener.onItemClick(null, childView, (Integer)childView.getTag(), 0);
                        }
                    }
                });
            }
            // Each item fills the width and wraps its own height.
            addView(childView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 刷新页面
     */
    public void refresh()
    {
        // Rebinds existing children in place by handing each one back as the convertView. The
        // returned view is ignored and the child count does not change, so added or removed items
        // need populate instead.
        for (int i = 0; i < getChildCount(); i++)
        {
            View childView = getChildAt(i);
            adapter.getView(i, childView, this);
        }
    }

    public int getMaxHeight()
    {
        return maxHeight;
    }

    /**
     * measure item
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int measuredHeight = 0;
        int measuredWidth = 0;
        measuredHeight += getPaddingTop() + getPaddingBottom();
        measuredWidth += getPaddingLeft() + getPaddingRight();
        if (getChildCount() > 0)
        {
            int paddingWidth = measuredWidth;
            int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
            if (MeasureSpec.AT_MOST == modeHeight)
            {
                // An AT_MOST height is replaced with UNSPECIFIED so each child reports its full
                // wanted height. The total is then set directly and is not fitted to the parent's
                // limit.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            for (int i = 0; i < getChildCount(); i++)
            {
                final View childView = getChildAt(i);
                // The height used so far is passed as heightUsed, so each child sees the space
                // taken by those above it.
                measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, measuredHeight);
                // measuredHeight does not yet include this child. The child that would exceed the
                // limit is not counted, and later children are not measured.
                if (maxHeight > 0 && maxHeight < childView.getMeasuredHeight() + measuredHeight)
                {// exceeds height limit,break
                    // With maxHeight 300, no padding and 120-pixel children, the totals go 120,
                    // then 240, then 360, which exceeds 300, so the measured height is 240.
                    break;
                }
                measuredHeight += childView.getMeasuredHeight();
                // Width is the widest kept child plus the horizontal padding; only children within
                // the height limit count.
                measuredWidth = Math.max(measuredWidth, paddingWidth + childView.getMeasuredWidth());
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
