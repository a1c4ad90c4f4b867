/*
 * Shows subject entries as cards, each with a background image, a title and optional content text.
 * Each bind fills the card from its bean and tags the card's place in the list. It also sets a
 * click handler that dispatches the bean with no page key and logs a topic click event with the
 * bean's ID and title.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import statistics.EventParams;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;
import com.torbedor.read.R;

import hk.ImageLoader;
import hk.BookStoreNavigator;

public class SubjectHomePageAdapter extends BaseRVLoadMoreAdapter<SubjectHomeBean> {

    public SubjectHomePageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindItemViewHolder(BaseRVHolder viewHolder, int pos) {
        SubjectHomeBean book = getItems().get(pos);
        ImageLoader.loadBackground(viewHolder.itemView, book.getImage());
        viewHolder.setText(R.id.tv_title, book.getTitle());
        // Both branches set visibility, because a recycled card may still show or hide content
        // from its previous bean. Empty content hides the text and its divider line together.
        if (TextUtils.isEmpty(book.getContent())) {
            viewHolder.getView(R.id.tv_content).setVisibility(View.GONE);
            viewHolder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            viewHolder.setText(R.id.tv_content, book.getContent());
            viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        // These tags differ from the other store lists: the last card is 2, the first is 3 and the
        // rest are 1. In a one-item list the only card is tagged 2, because the last-item check
        // runs first.
        if (getItems().size() - 1 == pos) {
            viewHolder.itemView.setTag(R.id.store_home_page_position, 2);
        } else if (pos == 0) {
            viewHolder.itemView.setTag(R.id.store_home_page_position, 3);
        }else {
            viewHolder.itemView.setTag(R.id.store_home_page_position, 1);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookStoreNavigator.dispatchStoreItem(null, book.getValueType(), book);
                BEvent.umEvent("topic_operation", EventParams.create(
                        "operation", "click_first_topic",
                        "topic_id",String.valueOf(book.getID()),
                        "topic_name",String.valueOf(book.getTitle())
                ));
            }
        });
    }

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup viewGroup, int pos) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.store_subject_home_page_item, viewGroup, false);
        return BaseRVHolder.create(getActivity(), itemView);
    }

    @Override
    public SubjectHomeBean createFooterItem() {
        return new SubjectHomeBean();
    }

    @Override
    public int getItemType(int position) {
        // A single type keeps every card on the same inflated layout.
        return 0;
    }
}
