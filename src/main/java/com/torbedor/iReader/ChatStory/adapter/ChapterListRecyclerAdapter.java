/*
 * Chapter list built on the load-more base adapter. Each row shows a chapter's description above a
 * bottom divider line. Tapping a row returns that chapter's id to the previous page through the
 * navigator and records an analytics event. The item count is the size of items including the
 * footer bean, and 0 while items is null.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;

import navigation.ChatStoryNavigator;

import model.ChapterBean2;

public class ChapterListRecyclerAdapter extends BaseRVLoadMoreAdapter<ChapterBean2> {
	public static final int VIEW_TYPE_ITEM = 0;
	public static final int LINE_PADDING_LEFT = Util.dipToPixel(APP.getAppContext(), 16);
	public static final int LINE_PADDING_RIGHT = LINE_PADDING_LEFT;
	public static final int LINE_HEIGHT = Util.dipToPixel(APP.getAppContext(), 0.5f);
	public Activity activity2;
	public LayoutInflater inflater;
	/**
	 * Used only to build the event label, "cover_" followed by this value.
	 */
	public String coverId;

	public ChapterListRecyclerAdapter(Activity activity) {
		super(activity);
		this.activity2 = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent, so RecyclerView layout params are set explicitly below to
		// fill the width.
		View view = inflater.inflate(R.layout.chat_chapter_item_layout, null);
		BottomLineLinearLayout layout = (BottomLineLinearLayout) view.findViewById(R.id.chat_chapter_item_root_layout);
		layout.setLineEnable(true);
		layout.setLineHeight(LINE_HEIGHT);
		layout.setLinePaddingLeft(LINE_PADDING_LEFT);
		layout.setLinePaddingRight(LINE_PADDING_RIGHT);
		view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return BaseRVHolder.create(activity2, view);
	}

	@Override
	public int getItemCount() {
		if (getItems() == null) {
			return 0;
		}
		return getItems().size();
	}

	@Override
	public ChapterBean2 createFooterBean() {
		return new ChapterBean2();
	}

	@Override
	public void bindItemViewHolder(BaseRVHolder holder, int position) {
		// The footer position never reaches this method, because the base class sends the last
		// position to its own footer branch.
		final ChapterBean2 chapter = getItems().get(position);
		((TextView) holder.findView(R.id.chat_chapter_desc)).setText(chapter.desc);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("chapter_id", chapter.chapterId);
				ChatStoryNavigator.getInstance().backWithData(false, bundle);

				BEvent.gaEvent("ChatStory", "cover_content_click", "cover_" + coverId, null);

				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	public int getItemType(int position) {
		// Every non-footer row uses the single type 0.
		return VIEW_TYPE_ITEM;
	}

}
