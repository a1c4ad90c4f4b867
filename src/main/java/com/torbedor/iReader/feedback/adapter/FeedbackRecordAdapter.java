/*
 * Lists feedback records below a header view in a load-more list. Position 0 always holds an empty
 * bean that getItemType reports as the header, and later positions hold records. Tapping a record
 * opens a FeedbackDetailFragment for that record's fb_id. The footer bean built by
 * createFooterItem is appended after the header in the constructor. setHeaderView must be called
 * before the header holder is created, because createItemViewHolder uses headerView directly.
 */
package com.torbedor.iReader.feedback.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackRecordAdapter extends BaseRVLoadMoreAdapter<FeedbackItemBean> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public int recordItemHeight;
    public View headerView;

    public FeedbackRecordAdapter(Activity context) {
        super(context);
        // Fixed row height of 63 dp, applied to every record view in createItemViewHolder.
        recordItemHeight = Util.dipToPixel(APP.getAppContext(), 63);
        // The empty bean fills position 0 so that real records start at index 1, as getItemType
        // expects.
        items.add(new FeedbackItemBean());
        LoadMoreBean loadMoreBean = this.footer;
        if (loadMoreBean != null) {
            // The cast needs the footer to be a FeedbackItemBean, which createFooterItem
            // produces.
            items.add((FeedbackItemBean) loadMoreBean);
        }
    }

    @Override
    public void bindItemViewHolder(BaseRVHolder holder, int position) {
        int itemType = getItemType(position);
        // The header needs no binding, because its view is supplied whole through setHeaderView.
        if (itemType != TYPE_HEADER) {
            FeedbackItemBean itemBean = items.get(position);
            TextView contentText = holder.itemView.findViewById(R.id.feedback_item_content);
            TextView timeText = holder.itemView.findViewById(R.id.feedback_item_time);
            contentText.setText(itemBean.content);
            timeText.setText(itemBean.create_date);
            // The bean is stored on the row so the shared itemClickListener can read its fb_id.
            holder.itemView.setTag(itemBean);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(layoutParams);
            return BaseRVHolder.create(getActivity(), headerView);
        } else {
            View itemView = View.inflate(getActivity(), R.layout.feedback_record_item_layout, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, recordItemHeight));
            return BaseRVHolder.create(getActivity(), itemView);
        }
    }

    @Override
    public int getItemType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public FeedbackItemBean createFooterItem() {
        FeedbackItemBean itemBean = new FeedbackItemBean();
        itemBean.status = 1;
        return itemBean;
    }

    /**
     * Only the header placeholder is restored here; resetFooter in the base class is left to
     * handle the footer.
     */
    public void resetRecords() {
        items.clear();
        items.add(new FeedbackItemBean());

        resetFooter();
    }

    /**
     * Pushes the detail fragment into feedback_root_layout, passing the id under "fb_id", the key
     * FeedbackDetailFragment.onCreate reads.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FeedbackItemBean recordItem = (FeedbackItemBean) v.getTag();
            Bundle args = new Bundle();
            args.putInt("fb_id", recordItem.fb_id);
            FeedbackDetailFragment fragment = new FeedbackDetailFragment();
            BookStoreFragmentManager.getInstance().addFragment(R.id.feedback_root_layout, fragment, args);
        }
    };

}
