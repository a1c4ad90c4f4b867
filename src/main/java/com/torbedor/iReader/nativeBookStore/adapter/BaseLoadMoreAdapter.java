/*
 * A load-more adapter base with no separate footer object: whatever element is last in items is
 * shown as the load-more row. That element's mLoadStatus picks the row's look, with -1 failed, 0
 * loading and 2 all loaded. Binding that row only changes visibility and text; no code here calls
 * a load callback. items may be null, and each method either guards against that or creates a new
 * list first.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoadMoreAdapter<T extends LoadMoreBean> extends RecyclerView.Adapter<BaseRVHolder> {
    /**
     * Subclasses must never return -8 from getItemType, because it routes rows to the footer path.
     */
    final public int LOAD_MORE_VIEW_TYPE = -8;

    public Activity activity;
    @Nullable
    public List<T> items = new ArrayList<T>();
    /**
     * When true, a status-2 last row shows the no-more-books text instead of being hidden.
     */
    public boolean showNoMoreText = false;

    public BaseLoadMoreAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * New rows go after the current last element, so the last new model becomes the load-more row.
     * With 10 items and 5 models, the inserted range starts at 10 with a count of 5.
     */
    public void addItems(List<T> models) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        if (models != null && !models.isEmpty()) {
            items.addAll(models);
            notifyItemRangeInserted(items.size() - models.size(), models.size());
        } else {
            if (showNoMoreText) {
                notifyItemChanged(items.size() - 1);
            } else {
                notifyItemChanged(items.size() - 1);
            }
        }
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != LOAD_MORE_VIEW_TYPE) {
            return createItemViewHolder(parent, viewType);
        } else {
            View view = createFooterView(APP.getAppContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return BaseRVHolder.create(activity, view);
        }
    }

    public void refreshItems() {
        if (items != null) {
            notifyDataSetChanged();
        }
    }

    public void setItems(List<T> list) {
        notifyItemRangeRemoved(0, list.size());
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        } else {
            return getItems().size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // 最后一个Item，视为加载更多Footer
        if (position == getItemCount() - 1) {
            return LOAD_MORE_VIEW_TYPE;
        }
        return getItemType(position);
    }

    public abstract void bindItemViewHolder(BaseRVHolder holder, int position);

    @Override
    public final void onBindViewHolder(final BaseRVHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != LOAD_MORE_VIEW_TYPE) {
            bindItemViewHolder(holder, position);
        } else {
            if (items == null) {return;}

            // 加载更多Footer
            T item = items.get(position);
            // Shown again first because a recycled holder may have been hidden by the status-2
            // branch.
            holder.itemView.setVisibility(View.VISIBLE);

            if (item.mLoadStatus == -1) {
                // 加载失败，显示重试按钮
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                // The click only switches back to the progress view; the status stays -1.
                holder.findView(R.id.loading_net_error).setOnClickListener(view1 -> showLoadingState(holder, view1));
            } else if (item.mLoadStatus == 0) {
                // 正在加载，加载“正在加载”进度条，隐藏“网络异常”提示文字
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                // Status 1 has no branch, so later binds leave the row as it is.
                item.mLoadStatus = 1;
            } else if (item.mLoadStatus == 2) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                // 隐藏加载更多提示
                if (!showNoMoreText) {
                    holder.itemView.setVisibility(View.GONE);
                } else {// 显示没有更多书籍的提示
                    holder.itemView.setVisibility(View.VISIBLE);
                    // The error TextView is reused to carry the no-more message.
                    TextView text = (TextView) holder.findView(R.id.loading_net_error);
                    if (text != null) {
                        text.setVisibility(View.VISIBLE);
                        text.setText(getNoMoreText());
                    }
                }
            }
        }
    }

    /**
     * Subclasses can override this to change the end-of-list message.
     */
    public String getNoMoreText() {
        return APP.getString(R.string.tips_no_more_books);
    }

    /**
     * Static, with both views reached through the holder's id cache; the clicked view is not used.
     */
    public static void showLoadingState(BaseRVHolder holder, View view) {
        // 加载“正在加载”进度条，隐藏“网络异常”提示文字
        holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
        holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
    }

    public List<T> getItems() {
        return items;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public abstract BaseRVHolder createItemViewHolder(ViewGroup p, int viewType);

    public abstract
    @LayoutRes
    int getItemType(int position);

    public Activity getActivity() {
        return activity;
    }

    public void setLoadMoreListener(LoadMoreListener l) {

    }

    public boolean isEmpty() {
        // A list holding only the last load-more element counts as not empty.
        return items == null || items.isEmpty();
    }

    public void resetLoad() {

    }

    /**
     * 创建footer的View，必要时子类可以Override该方法
     */
    public View createFooterView(Context ctx) {
        // Overrides must contain the loading_progress and loading_net_error ids that binding looks
        // up.
        return View.inflate(ctx, R.layout.book_detail_list_footer, null);
    }

    public void detachActivity() {
        // Footer holders created after this are given a null context by onCreateViewHolder.
        activity = null;
    }

    public interface LoadMoreListener {
        public void onLoadMore();

        public void onItemClick(View v);

        public void onRetry();
    }
}
