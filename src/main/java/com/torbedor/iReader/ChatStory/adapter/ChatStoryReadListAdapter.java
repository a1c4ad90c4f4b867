/*
 * Reuses the published-cover adapter but makes a tap open a story detail screen. The static
 * openStoryDetail, also called by ChatStoryReadingListAdapter, copies story fields into a Bundle.
 * When a source view is given, it adds that view's on-screen geometry plus optional scale offsets
 * read from view tags. It then starts ChatStoryMainActivity, for a result through the top fragment
 * when already inside that activity. markReadById clears one story's update flag.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.ChatStory.ChatStoryMainActivity;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryDetailFragment;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;

import navigation.ChatStoryNavigator;

import model.StoryBean;

public class ChatStoryReadListAdapter extends ChatStoryPublishedAdapter {
	/**
	 * Request code used when the detail screen is started for a result from the top fragment.
	 */
	public static final int REQUEST_CODE = 1001;
	
	public ChatStoryReadListAdapter(Activity ctx) {
		super(ctx);
	}
	
	@Override
	public void openStory(View v, StoryBean item) {
		openStoryDetail(v, item);
	}
	
	/**
	 * Only the first bean with a matching id is checked: if it carries the update flag, the flag
	 * is cleared, that row is refreshed and true is returned; if it has no flag, or no bean
	 * matches, the result is false.
	 */
	public boolean markReadById(int sid){
		for (int i = 0; i < items.size(); i++) {
			if(items.get(i).id == sid){
				if(items.get(i).hasUpdate){
					items.get(i).hasUpdate = false;
					notifyItemChanged(i);
					return true;
				}else {
					break;
				}
			}
		}
		return false;
	}
	
	public static void openStoryDetail(View v, StoryBean item) {
		Bundle bundle = new Bundle();
		bundle.putString("book_name", item.title);
		bundle.putString("author_name", item.authorName);
		bundle.putInt("chapter_count", item.chapterCount);
		bundle.putString("des", item.desc);
		// id and uv travel as strings.
		bundle.putString("id", String.valueOf(item.id));
		bundle.putString("uv", String.valueOf(item.uv));
		bundle.putString("cover_small", item.coverSmall);
		bundle.putString("cover_normal", item.coverNormal);

		if (v != null) {
			int width = v.getWidth();
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			int left = location[0];
			// The top edge is shifted down by IMenu.MENU_HEAD_HEI, while width and height go in as
			// floats.
			int top = location[1] + IMenu.MENU_HEAD_HEI;
			int height = v.getHeight();

			// Each offset is read from a view tag and defaults to 0 when absent; a view at left 40
			// with an offset_left tag of 8 gives KEY_COVER_FROM_LEFT_SCALE 48.
			int offset_left = v.getTag(R.id.book_detail_tag_offset_left) != null ? (int) v.getTag(R.id.book_detail_tag_offset_left) : 0;
			int offset_top = v.getTag(R.id.book_detail_tag_offset_top) != null ? (int) v.getTag(R.id.book_detail_tag_offset_top) : 0;
			int offset_width = v.getTag(R.id.book_detail_tag_width) != null ? (int) v.getTag(R.id.book_detail_tag_width) : 0;
			int offset_height = v.getTag(R.id.book_detail_tag_height) != null ? (int) v.getTag(R.id.book_detail_tag_height) : 0;


			bundle.putInt(ChatStoryDetailFragment.KEY_COVER_FROM_LEFT, left);
			bundle.putInt(ChatStoryDetailFragment.KEY_COVER_FROM_TOP, top);
			bundle.putFloat(ChatStoryDetailFragment.KEY_COVER_FROM_WIDTH, width);
			bundle.putFloat(ChatStoryDetailFragment.KEY_COVER_FROM_HEIGHT, height);

			bundle.putInt(ChatStoryDetailFragment.KEY_COVER_FROM_LEFT_SCALE, left + offset_left);
			bundle.putInt(ChatStoryDetailFragment.KEY_COVER_FROM_TOP_SCALE, top + offset_top);
			// The scale width and height take the tag values as they are, not added to the view's
			// own size.
			bundle.putFloat(ChatStoryDetailFragment.KEY_COVER_FROM_WIDTH_SCALE, offset_width);
			bundle.putFloat(ChatStoryDetailFragment.KEY_COVER_FROM_HEIGHT_SCALE, offset_height);
		}

		final Intent intent = new Intent(v.getContext(), ChatStoryMainActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("param", bundle);
		intent.putExtra("notCloseDb", true);

		Fragment curFragment = ChatStoryNavigator.getInstance().getTopFragment();
		// Inside ChatStoryMainActivity with a top fragment, the result returns to that fragment
		// under REQUEST_CODE; otherwise the view's context starts the activity directly.
		if(v.getContext() instanceof ChatStoryMainActivity && curFragment != null){
			curFragment.startActivityForResult(intent, REQUEST_CODE);
		}else {
			v.getContext().startActivity(intent);
		}
		// Passes 0 and 0 as the transition animations for the current activity.
		Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
		// The event label ends with the story id, or with nothing when item is null.
		BEvent.gaEvent("ChatStory", "dialognovel_readlist", "clicknovel_" + (item == null ? "" : item.id), null);

	}
}
