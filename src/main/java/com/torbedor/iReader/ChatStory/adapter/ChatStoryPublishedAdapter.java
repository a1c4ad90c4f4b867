/*
 * Supplies a RecyclerView with fixed-width story cover cells, one per StoryBean in items. Each
 * bind tags the cell with a position class, picks a cover source, shows the update flag and wires
 * a click to openStory, which subclasses override to change what a tap opens. The cover source is
 * a local cover file through the VolleyLoader bitmap cache, else the small-cover URL, else
 * nothing. setItems replaces or clears the list and refreshes every row, while addItems only
 * appends.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.ChatStory.ui.ChatStoryCoverItemView;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.ChatStoryConstant;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import navigation.ChatStoryNavigator;

import model.StoryBean;

import java.util.ArrayList;
import java.util.List;

public class ChatStoryPublishedAdapter extends RecyclerView.Adapter<BaseRVHolder> {
    /**
     * Public and mutable, and setItems stores the caller's list itself, so later changes the
     * caller makes to that list show up here.
     */
    public List<StoryBean> items = new ArrayList<>();
    public Activity activity;
    /**
     * Computed once per adapter from 105dp using the application context.
     */
    public int itemWidth = Util.dipToPixel(APP.getAppContext(), 105);

    public ChatStoryPublishedAdapter(Activity ctx) {
        activity = ctx;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The int argument is the view type RecyclerView passes, and it is not used; every holder
        // wraps a new cover view as wide as itemWidth and as tall as the parent.
        View v = new ChatStoryCoverItemView(activity);
        v.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return BaseRVHolder.create(activity, v);
    }

    @Override
    public void onBindViewHolder(final BaseRVHolder holder, final int position) {
        // Position class tagged on the cell: 1 for first, 2 for last, 3 otherwise; with 5 items, 0
        // gives 1, 4 gives 2 and 1 to 3 give 3, while a single item at 0 gets 1, never 2.
        int onBind_position_type = 0;
        if (position == 0)
            onBind_position_type = 1;
        else if (position == items.size() - 1)
            onBind_position_type = 2;
        else
            onBind_position_type = 3;

        holder.itemView.setTag(R.id.store_home_page_position, onBind_position_type);

        final StoryBean b = items.get(position);

        ChatStoryCoverItemView storyCoverView = (ChatStoryCoverItemView) holder.itemView;
        storyCoverView.setTag(b);
        // A local cover file wins: an already cached, unrecycled bitmap at IMAGE_WIDTH by
        // IMAGE_HEIGHT is used directly, otherwise VolleyLoader.get supplies one.
        if (FILE.isExist(b.coverPath)) {
            Bitmap cache = VolleyLoader.getInstance().getCachedBitmap(b.coverPath, ChatStoryConstant.IMAGE_WIDTH, ChatStoryConstant.IMAGE_HEIGHT);
            if (cache != null && !cache.isRecycled()) {
                storyCoverView.setBitmapDrawable(cache);
            } else {
                Bitmap bitmapDrawable = VolleyLoader.getInstance().get(
                        APP.getAppContext(), b.coverPath, ChatStoryConstant.IMAGE_WIDTH, ChatStoryConstant.IMAGE_HEIGHT);
                storyCoverView.setBitmapDrawable(bitmapDrawable);
            }
        } else {
            // Without a local file the small-cover URL is used, and null is passed when there is
            // none.
            if (items.get(position).hasCoverSmall()) {
                storyCoverView.setBitmapUrl(items.get(position).coverSmall);
            } else {
                storyCoverView.setBitmapUrl(null);
            }
        }

        storyCoverView.setIsUpdate(b.hasUpdate);

        // The tap looks up the bean at the bound position, hands it to openStory, then reports the
        // click to the analytics helper.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                StoryBean item = items.get(position);
                openStory(v, item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setItems(List<StoryBean> storyList) {
        // A null list clears the current list in place instead of storing null, so getItemCount
        // keeps working; both paths refresh every row.
        if (storyList != null) {
            items = storyList;
        } else {
            items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<StoryBean> storyList) {
        // No change notification is sent here, so the caller must notify the adapter before new
        // rows appear.
        items.addAll(storyList);
    }

    public void openStory(View v, StoryBean item) {
        // Packs the whole bean as a Serializable under "story_bean", opens navigator target 7 with
        // it and logs a personal-novels event.
        Bundle bundle = new Bundle();
        bundle.putSerializable("story_bean", item);
        ChatStoryNavigator.getInstance().open(7, bundle);

        BEvent.gaEvent("ChatStory", "personal", "personal_mynovels", null);

    }
}
