/*
 * Wraps an inner RecyclerView adapter so that a list of header views comes before its items and a
 * list of footer views comes after them. Each outer position and view type is translated before
 * the call is passed to the inner adapter. Outer positions run headers, then inner items, then
 * footers, so an inner position is the outer position minus getHeaderCount(). A data observer
 * registered on the inner adapter forwards its change notifications shifted by the header count.
 * An inner adapter must be set, through a constructor or setInnerAdapter, before the count or view
 * types are asked for, and the layout manager captured on attach decides whether headers and
 * footers span a whole staggered row.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * 重要：方法的计算必须减去头
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by setInnerAdapter; the no-argument constructor leaves it null, yet getItemCount,
     * getItemViewType and toFooterViewType all read it.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    /**
     * Taken from the RecyclerView on attach unless already set; it is read only to decide whether
     * header and footer rows get full-span staggered layout params.
     */
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Header i gets type TYPE_HEADER + i and footer j gets TYPE_FOOTER + headerCount + j, so the
     * inner adapter's view types must stay outside this lowest range of int.
     */
    public static final int TYPE_HEADER = Integer.MIN_VALUE;//用于与普通类型进行区分   使用int最小值
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;//用于与普通类型进行区分   头type加1
    public static final int TYPE_EXTRA = Integer.MIN_VALUE + 2;//用于与普通类型进行区分   头type加2
    public ArrayList<View> headerViews = new ArrayList<>();
    public ArrayList<View> footerViews = new ArrayList<>();
    /**
     * Forwards each inner change to this adapter after adding getHeaderCount(); for example, with
     * 2 headers an insert at inner position 3 is announced at outer position 5.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            HeaderAndFooterRecyclerViewAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            HeaderAndFooterRecyclerViewAdapter.this.notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            HeaderAndFooterRecyclerViewAdapter.this.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            HeaderAndFooterRecyclerViewAdapter.this.notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            int headerCount = getHeaderCount();
            // Only the start and end positions are shifted and passed on, as the move of one item.
            HeaderAndFooterRecyclerViewAdapter.this.notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
        }
    };

    public HeaderAndFooterRecyclerViewAdapter() {

    }

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        setInnerAdapter(innerAdapter);
    }

    /**
     * @param scroll       该参数没用到
     */
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter, boolean scroll) {
        setInnerAdapter(innerAdapter);
    }

    public static int toHeaderViewType(int headerPos) {
        // With several headers, header types reach into TYPE_FOOTER and beyond. This does no harm
        // because footer types start at TYPE_FOOTER + headerCount and onCreateViewHolder tests the
        // header range first: with 2 headers the header types are MIN and MIN+1, while the first
        // footer is MIN+3.
        return TYPE_HEADER + headerPos;//为什么不乘2   即使越界 但是不会影响判断
    }

    /**
     * For an outer position past the inner items this yields TYPE_FOOTER + headerCount + footer
     * index, since position = headerCount + innerCount + index; with 2 headers and 5 inner items,
     * position 7 gives MIN+3.
     */
    public int toFooterViewType(int footerPos) {
        return TYPE_FOOTER + footerPos - innerAdapter.getItemCount();
    }

    public void addHeaderView(View v) {
        if (null == v) {
            throw new RuntimeException("header is null");
        }
        headerViews.add(v);
        // A new header shifts every later position, so the whole list is refreshed rather than one
        // insert being announced.
        notifyDataSetChanged();
    }

    public void removeHeaderView(View v) {
        // Removing a view that is not in the list leaves the headers unchanged but still
        // refreshes.
        this.headerViews.remove(v);
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position) {
        return position >= 0 && position < getHeaderCount();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public View getFirstHeader() {
        return getHeaderCount() > 0 ? headerViews.get(0) : null;
    }

    public View getFirstFooter() {
        return getFooterCount() > 0 ? footerViews.get(0) : null;
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public boolean isHeaderCountGreater() {
        return getHeaderCount() > getFooterCount();
    }

    public void addFooterView(View v) {
        if (null == v) {
            throw new RuntimeException("footer is null");
        }
        footerViews.add(v);
        notifyDataSetChanged();
    }

    public void removeFooterView(View v) {
        this.footerViews.remove(v);
        notifyDataSetChanged();
    }

    public int getMaxExtraCount() {
        int headerCount = getHeaderCount();
        int footerCount = getFooterCount();
        return headerCount > footerCount ? headerCount : footerCount;
    }

    public boolean isFooterPosition(int position) {
        int itemCount = getItemCount();
        // Footers occupy the last getFooterCount() positions; with no footers the range is empty
        // and the result is false.
        return position >= itemCount - getFooterCount() && position < itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeaderCount();
        if (position < numHeaders) {
            return toHeaderViewType(position);
        }
        final int adjustedPosition = position - numHeaders;
        final int adapterCount = innerAdapter.getItemCount();
        if (adjustedPosition < adapterCount) {
            return innerAdapter.getItemViewType(adjustedPosition);
        }
        return toFooterViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int headerCount = getHeaderCount();
        // Header types are the lowest values, so everything below TYPE_HEADER + headerCount is a
        // header, and its index is the offset from TYPE_HEADER.
        if (viewType < TYPE_HEADER + headerCount) {
            return new ViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        // The upper bound getItemCount() + TYPE_FOOTER lies past the last footer type, TYPE_FOOTER
        // + headerCount + footerCount - 1; any type outside both ranges goes to the inner adapter.
        if (viewType >= TYPE_FOOTER + headerCount && viewType < getItemCount() + TYPE_FOOTER) {
            return new ViewHolder(footerViews.get(viewType - TYPE_FOOTER - headerCount));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int headerCount = getHeaderCount();
        // Only inner rows are bound, by the inner adapter at the shifted position; header and
        // footer views bring their own content and only get their layout params adjusted.
        if (position >= headerCount && position < innerAdapter.getItemCount() + headerCount) {
            innerAdapter.onBindViewHolder(holder, position - headerCount);
        } else {
            // 头部和尾部在瀑布流中占满整行
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            } else if (lp == null && layoutManager instanceof StaggeredGridLayoutManager) {
                // If the view has no params yet under a staggered layout manager, new full-span
                // params are created with match-parent width and wrap-content height; any other
                // kind of layout params is left as it is.
                lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                holder.itemView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + innerAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Header and footer ids are their outer positions, while inner rows keep the inner
        // adapter's own ids.
        if (isFooterPosition(position)) {
            return position;
        }
        if (isHeaderPosition(position)) {
            return position;
        }
        return innerAdapter.getItemId(position - getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The attach is passed on so the inner adapter sees the same RecyclerView.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        // A layout manager assigned before attach is kept; otherwise the RecyclerView's current
        // one is taken.
        if (layoutManager == null) layoutManager = recyclerView.getLayoutManager();
    }


    public RecyclerView recyclerView;

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Tries the capture again for the case where the RecyclerView had no layout manager yet
        // when this adapter was attached.
        if (layoutManager == null && recyclerView != null) layoutManager = recyclerView.getLayoutManager();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void setInnerAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> newInnerAdapter) {
        // The old adapter's rows are announced as removed while its count can still be read, and
        // its observer is dropped so that its later changes no longer reach this adapter.
        if (this.innerAdapter != null) {
            /// innerAdapter equals null at the first time
            notifyItemRangeRemoved(getHeaderCount(), this.innerAdapter.getItemCount());
            this.innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.innerAdapter = newInnerAdapter;
        // A null adapter throws here, when the observer is registered on it.
        this.innerAdapter.registerAdapterDataObserver(dataObserver);
        // The new adapter's rows are announced as inserted right after the headers.
        notifyItemRangeInserted(getHeaderCount(), this.innerAdapter.getItemCount());
    }

    /**
     * Plain holder that only wraps an existing header or footer view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
