/*
 * Shows a story's chat messages for reading, where each message's role type picks both the view
 * type and the layout: aside, major or costar. Items are replaced with setItems, appended with
 * addItem or addItems, which refresh the whole list, and emptied with clearItems. Each bind runs
 * animateItemIn, which fades a row in only the first time a position beyond lastAnimatedPosition
 * is shown, so rows scrolled back into view do not animate again. clearItems resets that mark so a
 * reloaded list animates from the top.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;

import model.CoverImageListener;

import java.util.ArrayList;
import java.util.List;

public class StoryChatMessageAdapter extends RecyclerView.Adapter<BaseRVHolder> {
    private List<CoverImageListener> items = new ArrayList<CoverImageListener>();
    private Activity activity;

    public StoryChatMessageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, final int position) {
        CoverImageListener chatMessage = items.get(position);
        animateItemIn(holder.itemView, position);
        // Case 1 sets the name and a major-role background, while case 2 makes the name visible
        // without changing the background; other role types bind no data.
        switch (items.get(position).getRoleType()) {
            case 0:
                TextView storyRead = (TextView) holder.getView(R.id.tv_content);
                storyRead.setText(chatMessage.getContent());
                break;
            case 1: {
                TextView read_left_name = ((TextView) holder.getView(R.id.tv_name));
                TextView read_left_content = (TextView) holder.getView(R.id.tv_content);
                read_left_name.setText(chatMessage.getRoleName());
                read_left_content.setText(chatMessage.getContent());
                read_left_content.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_major_chat_item));
            }
            break;
            case 2:
                TextView read_right_name = ((TextView) holder.getView(R.id.tv_name));
                TextView read_right_content = (TextView) holder.getView(R.id.tv_content);
                read_right_content.setText(chatMessage.getContent());
                read_right_name.setVisibility(View.VISIBLE);
                read_right_name.setText(chatMessage.getRoleName());
                break;
        }
    }

    public List<CoverImageListener> getItemList() {
        return items;
    }


    /**
     * Throws IndexOutOfBoundsException when the list is empty.
     */
    public CoverImageListener getLastItem() {
        return items.get(items.size() - 1);
    }

    /**
     * Returns 0 for an empty list rather than -1.
     */
    public int getLastPosition() {
        return Math.max(items.size() - 1, 0);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getRoleType();
    }

    /**
     * Keeps the caller's list object and does not notify, so later addItem and clearItems calls
     * change that same list.
     */
    public void setItems(List<CoverImageListener> items) {
        this.items = items;
    }

    /**
     * Any view type other than 0, 1 or 2 falls through and returns null.
     */
    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseRVHolder holder;
        switch (viewType) {
            case 0:
                view = activity.getLayoutInflater().inflate(R.layout.chat_story_read_aside_item, parent, false);
                holder = BaseRVHolder.create(activity, view);
                return holder;
            case 1:
                view = activity.getLayoutInflater().inflate(R.layout.chat_story_read_major_item, parent, false);
                holder = BaseRVHolder.create(activity, view);
                return holder;
            case 2:
                view = activity.getLayoutInflater().inflate(R.layout.chat_story_read_costar_item, parent, false);
                holder = BaseRVHolder.create(activity, view);
                return holder;
            default:
                break;
        }
        return null;
    }

    public void clearItems() {
        lastAnimatedPosition = -1;
        int count = items.size();
        items.clear();
        // The count is taken before clear() so the removal notice covers every row that was shown.
        notifyItemRangeRemoved(0, count);
    }

    public void addItem(CoverImageListener item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<CoverImageListener> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    ///////////////////////////Animation///////////////////////////////////////////////

    /**
     * 上一个显示的动画item下标
     */
    int lastAnimatedPosition = -1;
    /**
     * 是否禁用动画
     */
    boolean animationDisabled = false;

    /**
     * 是否需要交错
     */
    boolean staggerEnabled = false;

    /**
     * Fades from 0.7 to full opacity over 400 ms. With staggering on, the delay is 20 ms per
     * position; for example, position 10 waits 200 ms.
     */
    private void animateItemIn(final View view, int position) {
        if (animationDisabled) {
            return;
        }

        // lastAnimatedPosition only grows until clearItems resets it, so each position animates at
        // most once.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setAlpha(.7f);
            view.animate()
                    .alpha(1)
                    .setStartDelay(staggerEnabled ? position * 20 : 0)
                    .setInterpolator(new DecelerateInterpolator(.5f))
                    .setDuration(400)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(android.animation.Animator animation) {
                            // Sets full opacity again when the animation ends, so the row ends
                            // opaque even after an interrupted fade.
                            view.setAlpha(1f);
                        }
                    })
                    .start();
        }
    }
}
