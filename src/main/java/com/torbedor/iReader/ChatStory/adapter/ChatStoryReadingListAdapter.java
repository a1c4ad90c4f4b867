/*
 * Load-more list of full-height story rows showing title, author, uv count and cover. The
 * constructor appends the base class's footer bean to items, so items holds the stories followed
 * by that footer, and getItemCount counts both. authorMode decides the author text, the cover
 * source and what a tap does. In author mode a tap opens the detail screen through
 * ChatStoryReadListAdapter.openStoryDetail. Otherwise it opens navigator target 7 with the bean.
 * Row creation and binding come through the base class's createItemViewHolder and
 * bindItemViewHolder overrides.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.ChatStory.ui.ChatStoryCoverItemView;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.ChatStoryConstant;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import navigation.ChatStoryNavigator;

import model.StoryBean;

public class ChatStoryReadingListAdapter extends BaseRVLoadMoreAdapter<StoryBean> {
    public Activity activity;
    /**
     * Fixed row height of 123dp, computed once when the class loads.
     */
    public static final int ITEM_HEIGHT = Util.dipToPixel(APP.getAppContext(), 123);
    public boolean authorMode;


    /**
     * One listener shared by all rows; the row position comes from the Integer tag that
     * bindItemViewHolder sets, so the tag and items must agree at click time.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (isAuthorMode(ChatStoryReadingListAdapter.this)) {
                // The cover view is passed as the source so the detail screen receives the cover's
                // on-screen geometry and tag offsets.
                ChatStoryReadListAdapter.openStoryDetail(v.findViewById(R.id.reading_story_cover), items.get(pos));
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("story_bean", items.get(pos));
                ChatStoryNavigator.getInstance().open(7, bundle);

                BEvent.gaEvent("ChatStory", "personal", "personal_mynovels", null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    public ChatStoryReadingListAdapter(Activity ctx, boolean authorMode) {
        super(ctx);
        activity = ctx;
        this.authorMode = authorMode;
        // The footer starts with load status 0 and is added before any story, so stories added
        // later must be placed relative to it.
        footerBean.mLoadStatus = 0;
        items.add(footerBean);
    }

    public static boolean isAuthorMode(ChatStoryReadingListAdapter adapter) {
        return adapter.authorMode;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup parent, int i) {
        // Inflated with no parent, so layout params are set explicitly: full width and ITEM_HEIGHT
        // tall.
        View view = activity.getLayoutInflater().inflate(R.layout.chat_story_reading_item_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT));
        return BaseRVHolder.create(activity, view);
    }

    @Override
    public StoryBean createFooterBean() {
        StoryBean b = new StoryBean();
        b.mLoadStatus = 0;
        return b;
    }

    /**
     * Same rule as ChatStoryReadListAdapter.markReadById: only the first bean with the id is
     * checked, and true means its update flag was cleared and its row refreshed.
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

    @Override
    public void bindItemViewHolder(BaseRVHolder holder, int i) {
        StoryBean storyBean = items.get(i);

        TextView bookName = (TextView) holder.getView(R.id.reading_story_name);
        bookName.setText(storyBean.title);

        TextView author = (TextView) holder.getView(R.id.reading_story_author);
        // Author mode shows the story's author name; otherwise the signed-in account's nickname is
        // shown.
        author.setText(authorMode ? storyBean.authorName : Account.getInstance().getNickName());

        TextView uv = (TextView) holder.getView(R.id.reading_story_uv);
        // The uv count is formatted through the chat_story_reading_uv_text string resource.
        uv.setText(String.format(APP.getString(R.string.chat_story_reading_uv_text), storyBean.uv));

        // The position is stored as the row's tag for itemClickListener to read.
        holder.itemView.setTag(i);
        holder.itemView.setOnClickListener(itemClickListener);

        ChatStoryCoverItemView storyCoverView = (ChatStoryCoverItemView) holder.getView(R.id.reading_story_cover);
        storyCoverView.setIsUpdate(storyBean.hasUpdate);

        // Outside author mode, a story without a small cover tries its local cover file first and
        // falls back to coverNormal; for example, a missing file or an unusable bitmap leads to
        // the coverNormal URL. Every other case uses coverSmall.
        if(!authorMode && !storyBean.hasCoverSmall()){
            boolean coverExist = false;
            if(FILE.isExist(storyBean.coverPath)){
                Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), storyBean.coverPath,
                        ChatStoryConstant.IMAGE_WIDTH, ChatStoryConstant.IMAGE_HEIGHT);

                if(bitmap != null && !bitmap.isRecycled()){
                    storyCoverView.setBitmapDrawable(bitmap);
                    coverExist = true;
                }
            }
            if(!coverExist){
                storyCoverView.setBitmapUrl(storyBean.coverNormal);
            }
        }else {
            storyCoverView.setBitmapUrl(storyBean.coverSmall);
        }
    }

    @Override
    public int getItemType(int i) {
        // Every position reports view type 0.
        return 0;
    }
}
