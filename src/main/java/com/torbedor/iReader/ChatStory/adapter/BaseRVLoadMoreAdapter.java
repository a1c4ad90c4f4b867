/*
 * Base adapter for lists that load more items at their end. The last position is treated as a
 * footer whose bean sits at the end of items; the subclass binds every other position. Binding the
 * footer while its status is 0 asks the OnLoadMoreListener for the next page. addItems and
 * setItems put new entries before the footer, and showLoadEnd and showLoadFailed change what the
 * footer shows. Subclasses supply item holders, item types, the footer bean and a getItemCount
 * that includes the footer.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRVLoadMoreAdapter<T extends LoadMoreBean> extends RecyclerView.Adapter<BaseRVHolder> {

    public final int footerViewType = -8;
    @Nullable
    public List<T> items = new ArrayList<>();
    /**
     * Its mLoadStatus drives the footer: 0 means request a load on the next bind, 1 means a load
     * is in progress, 2 means no more data, and -1 means the load failed.
     */
    public T footerBean;
    public Activity activity;
    public OnLoadMoreListener listener;
    /**
     * Resolved by name at construction; it stays 0 if the name is not found or the lookup throws.
     */
    public int noNetworkTextId;


    public BaseRVLoadMoreAdapter(Activity activity) {
        this.activity = activity;
        footerBean = createFooterBean();
        try {
            noNetworkTextId = APP.getResources().getIdentifier("public_no_network", "string",
                    APP.getPackageName());
        } catch (Exception e) {
        }
    }

    public View createFooterView(Context context) {
        View view = View.inflate(context, R.layout.chat_story_book_detail_list_footer, null);
        MaterialProgressBar progressBar = (MaterialProgressBar) view.findViewById(R.id.loading_progress);
        // 隐藏背景圈，和设置转圈颜色固定
        progressBar.setCircleBackgroundEnabled(false);
        progressBar.setColorSchemeColors(context.getResources().getColor(R.color.plugin_top_bg));
        progressBar.setProgressStokeWidth(Util.dipToPixel(context, 4));
        return view;
    }

    public abstract BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(BaseRVHolder holder, int position);

    public abstract int getItemType(int position);

    public abstract T createFooterBean();

    @Override
    public final void onBindViewHolder(BaseRVHolder holder, final int position) {
        // Only the last position reaches the footer branch, and it reads its status from the bean
        // stored at that position.
        if (!(getItemViewType(position) == footerViewType)) {
            bindItemViewHolder(holder, position);
            return;
        }

        if (items == null) return;

        T t = items.get(position);
        int loadStatus = t.mLoadStatus;
        //正在加载
        if (loadStatus == 0) {
            holder.itemView.setOnClickListener(null);
            holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
            holder.findView(R.id.loading_tv).setVisibility(View.GONE);
            // Moves to 1 before the load runs, so rebinding the footer during loading does not
            // request the page again. The listener is posted to run after the current bind, not
            // inside it.
            t.mLoadStatus = 1;
            if (listener != null) {
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMore();
                    }
                });
            }
            // 加载结束
        } else if (loadStatus == 2) {
            holder.itemView.setOnClickListener(null);
            holder.findView(R.id.loading_progress).setVisibility(View.GONE);
            TextView textView = (TextView) holder.findView(R.id.loading_tv);
            textView.setVisibility(View.VISIBLE);
            textView.setText(null);
            // 网络错误
        } else if (loadStatus == -1) {
            // Tapping the failed footer calls onRetry; the progress bar stays hidden until a later
            // status change rebinds the footer.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    listener.onRetry();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.findView(R.id.loading_progress).setVisibility(View.GONE);
            TextView textView = (TextView) holder.findView(R.id.loading_tv);
            textView.setVisibility(View.VISIBLE);
            if (noNetworkTextId > 0) {
                textView.setText(noNetworkTextId);
            }
        }

    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public void showLoadFailed() {
        footerBean.mLoadStatus = -1;
        if (items != null) {
            // Refreshes only the last position, which holds the footer.
            notifyItemChanged(items.size() - 1);
        }
    }

    public void showLoadEnd() {
        footerBean.mLoadStatus = 2;
        notifyDataSetChanged();
    }

    public void showLoading() {
        footerBean.mLoadStatus = 0;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // The last position is the footer no matter what items holds. Example: 3 entries plus the
        // footer give a count of 4, and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return footerViewType;
        } else {
            return getItemType(position);
        }
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!(viewType == footerViewType)) {
            return createItemViewHolder(parent, viewType);
        }
        View view = createFooterView(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return BaseRVHolder.create(activity, view);
    }

    public Activity getActivity() {
        return activity;
    }

    public void addItems(List<T> list) {
        // A null or empty page, or an already-ended list, only marks the end and refreshes the footer.
        if (list == null || list.isEmpty() || footerBean.mLoadStatus == 2) {
            footerBean.mLoadStatus = 2;
            notifyDataSetChanged();
        } else {

            if (items == null) {
                items = new ArrayList<>();
            }
            // The footer moves from the end to after the new page, so [a, b, F] plus [c, d]
            // becomes [a, b, c, d, F].
            items.remove(footerBean);
            items.addAll(list);
            items.add(footerBean);

            notifyDataSetChanged();
            // Set after notifyDataSetChanged, but the rebind happens on a later layout pass. The
            // footer is therefore bound with status 0 and asks for the following page.
            footerBean.mLoadStatus = 0;
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and appends the footer; the argument must be non-null.
     */
    public void setItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        this.items.add(footerBean);
        notifyDataSetChanged();
        footerBean.mLoadStatus = 0;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * onLoadMore is called when the footer binds with status 0, and onRetry when the failed footer
     * is tapped.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();

        void onRetry();
    }
}
