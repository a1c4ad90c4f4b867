/*
 * A RecyclerView adapter base that keeps one footer object, made by createFooterItem, as the last
 * element of items and shows it as a load-more row. The footer's load status decides what that row
 * shows: -1 is a failed load, 0 is ready to load, 1 means a load was asked for, and 2 means every
 * page is in. replaceItems and addItems put the footer last and set it to 0. When the row is bound
 * at 0, it moves to 1 and posts onLoadMore. The caller then answers with addItems, showLoadError
 * or markLoadEnd. Subclasses supply the content view types, holders and binding.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreStatusBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter基类，带有加载更多功能
 */
public abstract class AbstractRVLoadMoreAdapter<T extends LoadMoreStatusBean> extends
    RecyclerView.Adapter<BaseRVHolder>
{
    /**
     * Subclasses must never return -8 from getItemType, because onCreateViewHolder and
     * onBindViewHolder send that type down the footer path.
     */
    final public int         LOAD_MORE_VIEW_TYPE     = -8;
    public Activity          activity;
    /**
     * Holds the content followed by the footer, so getItemCount includes the footer row.
     */
    public List<T>           items                   = new ArrayList<>();
    public BaseRVLoadMoreAdapter.LoadMoreListener loadMoreListener;
    /**
     * Created once in the constructor and reused for the adapter's whole life; addItems and
     * refreshFooter move the same object back to the end.
     */
    public T                 footer;

    public AbstractRVLoadMoreAdapter(Activity activity)
    {
        this.activity = activity;
        // This runs inside the base constructor before a subclass's field initializers, so an
        // implementation cannot rely on its own instance fields being set yet.
        footer = createFooterItem();
    }

    public void detachActivity()
    {
        activity = null;
    }

    public void replaceItems(List<T> list)
    {
        notifyItemRangeRemoved(0, list.size());
        items.clear();
        items.addAll(list);
        items.add(footer);
        notifyDataSetChanged();
        // Binding happens on a later layout pass, so setting the status after the notify still
        // lets the rebound footer see 0 and fire a load.
        footer.setLoadStatus(0);
    }

    public void setLoadMoreListener(BaseRVLoadMoreAdapter.LoadMoreListener l)
    {
        loadMoreListener = l;
    }

    public void markLoadEnd()
    {
        // Status 2 also makes any later addItems call drop its page and keep the footer out.
        items.remove(footer);
        footer.setLoadStatus(2);
        notifyDataSetChanged();
    }

    @Override
    public
    final void onBindViewHolder(final BaseRVHolder holder, int position)
    {
        int viewType = getItemViewType(position);
        if(viewType != LOAD_MORE_VIEW_TYPE)
        {
            bindContentViewHolder(holder, position);
        }
        else
        { // 加载更多
            T item = items.get(position);
            // The listener must be set before a failure is shown, since the retry click calls it
            // unchecked. The status stays -1 until addItems or refreshFooter resets it.
            if(item.getLoadStatus() == -1)
            { // 加载失败，显示重试按钮
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);

                // 点击触发重试
                holder.findView(R.id.loading_net_error).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        loadMoreListener.onRetry();
                        // 加载“正在加载”进度条，隐藏“网络异常”提示文字
                        holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                        holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                    }
                });
            }
            else if(item.getLoadStatus() == 0)
            { // 正在加载，加载“正在加载”进度条，隐藏“网络异常”提示文字
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                // 触发加载更多
                item.setLoadStatus(1);
                if(loadMoreListener != null)
                {
                    // The post runs onLoadMore after the current bind and layout pass, so the
                    // listener can change the adapter's data without notifying in the middle of a
                    // layout.
                    holder.itemView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            loadMoreListener.onLoadMore();
                        }
                    });
                }
            }
            else if(item.getLoadStatus() == 2)
            { // 已全部加载，隐藏Footer
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        if(getItems() == null)
            return 0;
        else
            return getItems().size();
    }

    @Override
    public final int getItemViewType(int position)
    {
        // 最后一个Item，视为加载更多Footer
        if(position == getItemCount() - 1 && footer.getLoadStatus() != 2)
        {
            return LOAD_MORE_VIEW_TYPE;
        }
        else
        {
            return getItemType(position);
        }
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup p, int viewType)
    {
        if(viewType != LOAD_MORE_VIEW_TYPE)
        {
            return createContentViewHolder(p, viewType);
        }
        else
        {
            // Inflating with a null parent leaves the view without layout params. Setting
            // MATCH_PARENT width makes the footer span the whole row.
            View view = createFooterView(APP.getAppContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            return BaseRVHolder.create(activity, view);
        }
    }

    public abstract
    @LayoutRes
    int getItemType(int position);

    public abstract BaseRVHolder createContentViewHolder(ViewGroup p, int viewType);

    public abstract void bindContentViewHolder(BaseRVHolder holder, int position);

    public abstract T createFooterItem();

    public Activity getActivity()
    {
        return activity;
    }

    public List<T> getItems()
    {
        return items;
    }

    /**
     * A null or empty page, or a list already at status 2, ends loading. After the footer is
     * removed, items.size() equals its old index; with 10 rows plus the footer, the footer was at
     * 10 and the size becomes 10.
     */
    public void addItems(List<T> models)
    {
        // 移除之前的footer
        if(models == null || models.isEmpty() || footer.getLoadStatus() == 2)
        {
            footer.setLoadStatus(2);
            if(items.remove(footer))
                notifyItemRemoved(items.size());
            return;
        }
        items.remove(footer);
        items.addAll(models);
        // 重新添加footer
        items.add(footer);
        // Example: 10 rows plus the footer, then 5 more. Removing the footer leaves 10, the 5 make
        // 15, and the footer makes 16. The start is 16 - 1 - 5 = 10 and the count is 5, which
        // shifts the footer to 15.
        notifyItemRangeInserted(items.size() - 1 - models.size(), models.size());
        // 允许重复触发加载
        footer.setLoadStatus(0);
    }

    /** addItems and getItems under the names the coupon list uses. */
    public void addData(List<T> models)
    {
        addItems(models);
    }

    public List<T> getData()
    {
        return getItems();
    }

    public boolean isItemsEmpty()
    {
        // The footer is counted, so a list holding only the footer is not empty.
        return items == null || items.isEmpty();
    }

    /** 加载失败，显示重试按钮 */
    public void showLoadError()
    {
        footer.setLoadStatus(-1);
        // The footer is assumed to be last; rebinding it shows the error text as a retry button.
        notifyItemChanged(items.size() - 1);
    }

    /** 创建footer的View，必要时子类可以Override该方法 */
    public View createFooterView(Context ctx)
    {
        // An override must return a view holding the loading_progress and loading_net_error ids,
        // which footer binding looks up and uses without a null check.
        return View.inflate(ctx, R.layout.book_detail_list_footer, null);
    }

    public void clearItems()
    {
        // This removes the footer as well, so nothing loads until replaceItems or refreshFooter
        // puts it back.
        items.clear();
        notifyDataSetChanged();
    }

    public void refreshFooter()
    {
        // Removing before adding leaves exactly one footer, at the end, with loading re-armed.
        items.remove(footer);
        footer.setLoadStatus(0);
        items.add(footer);
        notifyDataSetChanged();
    }

    public interface LoadMoreListener{
        void onLoadMore();
        void onItemClick(View v);
        void onRetry();
    }
}
