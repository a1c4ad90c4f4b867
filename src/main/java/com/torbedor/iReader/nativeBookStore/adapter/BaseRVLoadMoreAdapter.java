/*
 * The fullest load-more adapter base. A separate footer object sits last in items, and its
 * mLoadStatus is -1 for failed, 0 for ready, 1 for requested and 2 for all loaded. setItems and
 * addItems put the footer last at 0. Binding it at 0 sets 1 and, if allowed, posts onLoadMore; the
 * caller answers with addItems, showLoadError or markLoadEnd. With showNoMoreText, the footer
 * stays after the end and shows the no-more text. Each subclass hook has two names, with defaults
 * that delegate from one to the other.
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

/**
 * RecyclerView Adapter基类，带有加载更多功能
 */

public abstract class BaseRVLoadMoreAdapter<T extends LoadMoreBean> extends RecyclerView.Adapter<BaseRVHolder> {
    /**
     * Footer binding fires loads only when this is non-null; setOnLoadMoreListener sets it through
     * an adapter.
     */
    public LoadMoreListener loadMoreListener;
    final public int LOAD_MORE_VIEW_TYPE = -8;
    @Nullable
    public List<T> items = new ArrayList<T>();
    public boolean showNoMoreText = false;
    /** Cleared by a list that has shown its last page: the footer then asks for no more pages. */
    public boolean isCanLoadMoreEnble = true;
    public Activity activity;
    public T footer;

    public BaseRVLoadMoreAdapter(Activity activity) {
        this.activity = activity;
        // createFooterItem delegates to createLoadMoreItem, so a subclass that overrides neither
        // throws UnsupportedOperationException here, during construction.
        footer = createFooterItem();
    }

    /**
     * 重置加载更多状态
     */
    public void resetFooter() {
        // This does nothing when items is null, leaving the footer out.
        if (items != null) {
            items.remove(footer);
            footer.mLoadStatus = 0;
            items.add(footer);
            notifyDataSetChanged();
        }
    }

    /**
     * Subclasses implement each hook under one of its two names: bindItemViewHolder or
     * onBindItemViewHolder, createItemViewHolder or onCreateItemViewHolder, getItemType or
     * getDataViewType, createFooterItem or createLoadMoreItem.
     */
    public void bindItemViewHolder(BaseRVHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
    }

    public BaseRVHolder onCreateItemViewHolder(ViewGroup p, int viewType) {
        // Reached only when neither creation hook is overridden, so the first content holder
        // fails.
        throw new UnsupportedOperationException("override createItemViewHolder or onCreateItemViewHolder");
    }

    public int getDataViewType(int position) {
        // The default gives every content row the same view type, 0.
        return 0;
    }

    public T createLoadMoreItem() {
        throw new UnsupportedOperationException("override createFooterItem or createLoadMoreItem");
    }

    /** items, and the list calls, under the names the read-mission list uses. */
    public List<T> getDataList() {
        return items;
    }

    public void clearData() {
        clearItems();
    }

    public void addData(List<T> list) {
        addItems(list);
    }

    /** Every page is in: the footer stops asking for more. */
    public void setLoadComplete() {
        markLoadEnd();
    }

    /** Nothing to show: no footer and no more pages. */
    public void setLoadEmpty() {
        markLoadEnd();
    }

    public void setOnLoadMoreListener(final OnLoadMoreListener l) {
        // Passing null clears the listener. A retry is forwarded as onLoadMore, and a footer click
        // as onFooterClick.
        setLoadMoreListener(l == null ? null : new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                l.onLoadMore();
            }

            @Override
            public void onItemClick(View v) {
                l.onFooterClick(v);
            }

            @Override
            public void onRetry() {
                l.onLoadMore();
            }
        });
    }

    @Override
    public final void onBindViewHolder(final BaseRVHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != LOAD_MORE_VIEW_TYPE) {
            bindItemViewHolder(holder, position);
        } else {
            if (items == null) {return;}
            //加载更多Footer
            T item = items.get(position);
            if (item.mLoadStatus == -1) { // 加载失败，显示重试按钮
                View errorView = holder.findView(R.id.loading_net_error);
                // The tag holds the error text saved when this TextView last showed the no-more
                // message. Restoring it keeps a reused footer from showing the wrong words on
                // failure.
                if (errorView instanceof TextView && errorView.getTag() instanceof CharSequence) {
                    ((TextView) errorView).setText((CharSequence) errorView.getTag());
                }
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                // The status stays -1 after a retry click until addItems, setItems, resetFooter or
                // clearItems sets it back to 0.
                holder.findView(R.id.loading_net_error).setOnClickListener(view1 -> onRetryClick(holder, view1));
            } else if (item.mLoadStatus == 0) {// 正在加载，加载“正在加载”进度条，隐藏“网络异常”提示文字
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);

                // 触发加载更多
                item.mLoadStatus = 1;
                // The status becomes 1 even when loading is disabled, so no load is asked for
                // until one of those resets happens.
                if (loadMoreListener != null && isCanLoadMoreEnble) {
                    // The post defers onLoadMore past the current layout pass, so the listener may
                    // change the data safely.
                    holder.itemView.post(() -> triggerLoadMore());
                }
            } else if (item.mLoadStatus == 2) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                // 隐藏加载更多提示
                if (!showNoMoreText) {
                    holder.itemView.setVisibility(View.GONE);
                } else {// 显示没有更多书籍的提示
                    holder.itemView.setVisibility(View.VISIBLE);
                    TextView text = (TextView) holder.findView(R.id.loading_net_error);
                    if (text != null) {
                        // Only the first original text is saved, so it is not overwritten by the
                        // no-more text on a later bind.
                        if (text.getTag() == null) {
                            text.setTag(text.getText());
                        }
                        text.setVisibility(View.VISIBLE);
                        text.setText(getNoMoreText());
                    }
                }
            }
        }
    }

    private void triggerLoadMore() {
        loadMoreListener.onLoadMore();
    }

    private void onRetryClick(BaseRVHolder holder, View view) {
        loadMoreListener.onRetry();
        // 加载“正在加载”进度条，隐藏“网络异常”提示文字
        holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
        holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
    }

    public void setItems(List<T> list) {

        notifyItemRangeRemoved(0, list.size());
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.clear();
        items.addAll(list);
        items.add(footer);
        notifyDataSetChanged();

        // Binding happens on a later layout pass, so the footer is still bound with status 0.
        footer.mLoadStatus = 0;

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
        if (position == getItemCount() - 1 && (footer.mLoadStatus != 2 || showNoMoreText)) {
            return LOAD_MORE_VIEW_TYPE;
        }
        return getItemType(position);
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup p, int viewType) {
        if (viewType != LOAD_MORE_VIEW_TYPE) {
            return createItemViewHolder(p, viewType);
        } else {
            // Inflated with the application context and a null parent, so layout params are set
            // here.
            View view = createFooterView(APP.getAppContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return BaseRVHolder.create(activity, view);
        }
    }

    /**
     * 加载失败，显示重试按钮
     */
    public void showLoadError() {
        footer.mLoadStatus = -1;
        if (items != null) {
            // The footer is assumed to be last; rebinding it shows the retry button.
            notifyItemChanged(items.size() - 1);
        }
    }

    public BaseRVHolder createItemViewHolder(ViewGroup p, int viewType) {
        return onCreateItemViewHolder(p, viewType);
    }

    public T createFooterItem() {
        return createLoadMoreItem();
    }

    public Activity getActivity() {
        return activity;
    }

    @LayoutRes
    public int getItemType(int position) {
        return getDataViewType(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> models) {
        if (items == null) {
            items = new ArrayList<T>();
        }

        // 移除之前的footer
        if (models == null || models.isEmpty() || footer.mLoadStatus == 2) {
            // With showNoMoreText, the footer stays and is rebound to show the text. Otherwise it
            // is removed, and items.size() is its old index.
            footer.mLoadStatus = 2;
            if (showNoMoreText) {
                notifyItemChanged(items.size() - 1);
            } else if (items.remove(footer)) {
                notifyItemRemoved(items.size());
            }
            return;
        }
        // hadFooter is false after clearItems, so the footer counts as a new row. With 10 rows and
        // no footer, adding 5 inserts 6 rows starting at 10. With the footer present, it inserts 5
        // rows starting at 10.
        boolean hadFooter = items.remove(footer);
        int start = items.size();
        items.addAll(models);
        // 重新添加footer
        items.add(footer);
        notifyItemRangeInserted(start, hadFooter ? models.size() : models.size() + 1);
        // 允许重复触发加载
        footer.mLoadStatus = 0;
    }

    public void setLoadMoreListener(LoadMoreListener l) {
        loadMoreListener = l;
    }

    public void markLoadEnd() {
        // With showNoMoreText, the footer is kept so it can display the end message.
        if (items != null && !showNoMoreText) {
            items.remove(footer);
        }
        footer.mLoadStatus = 2;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * 创建footer的View，必要时子类可以Override该方法
     */
    public View createFooterView(Context ctx) {
        return View.inflate(ctx, R.layout.book_detail_list_footer, null);
    }

    public void detachActivity() {
        activity = null;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        // The footer leaves with the rest, but its status is reset, so the next addItems puts it
        // back and loading starts again.
        footer.mLoadStatus = 0;
        notifyDataSetChanged();
    }

    /**
     * Subclasses can override this to change the end-of-list message.
     */
    public String getNoMoreText() {
        return APP.getString(R.string.tips_no_more_books);
    }

    /** The load-more listener of setOnLoadMoreListener: a retry asks for the page again. */
    public interface OnLoadMoreListener {
        void onLoadMore();

        void onFooterClick(View v);

        void onLoadFinished();
    }

    public interface LoadMoreListener {
        public void onLoadMore();

        public void onItemClick(View v);

        public void onRetry();
    }
}
