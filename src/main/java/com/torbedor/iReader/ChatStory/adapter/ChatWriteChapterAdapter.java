/*
 * Drives a RecyclerView that lists a story's chapters below two fixed rows: the story info row at
 * position 0 and a control bar at position 1. Chapter rows therefore start at adapter position 2,
 * and every mapping between adapter position and list index subtracts 2. One shared click listener
 * handles three views: the info row's edit icon, the control bar's create button and each chapter
 * row's menu icon. Each handler reads the story from the host fragment and hands it to the
 * navigator in a Bundle. A delete runs through a confirm dialog and the store's deleteChapter,
 * then removeItem updates both the list and the view.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryChapterDetailFragment;
import com.torbedor.iReader.ChatStory.ui.BottomLineFrameLayout;
import com.torbedor.iReader.ChatStory.ui.ChapterLabelTextView;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;

import navigation.ChatStoryNavigator;
import model.ChapterBean2;
import db.StoryManager;
import xf.PermissionDialogs;

import java.util.ArrayList;
import java.util.List;

public class ChatWriteChapterAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    public static final int TYPE_INFO = 0;
    public static final int TYPE_CONTROL = 1;
    public static final int TYPE_CHAPTER = 2;

    /**
     * Computed once at class load from the application context; the 50dp control height is reused
     * as the height of every chapter row.
     */
    public static final int CONTROL_HEIGHT = Util.dipToPixel(APP.getAppContext(), 50);
    public static final int LINE_PADDING_LEFT = Util.dipToPixel(APP.getAppContext(), 15);
    public static final int LINE_HEIGHT = Util.dipToPixel(APP.getAppContext(), 0.5f);

    /**
     * Kept by reference, not copied. The constructor and setChapters never store null here, so
     * getItemCount can call size() without a check.
     */
    public List<ChapterBean2> chapters;
    public ChatStoryChapterDetailFragment fragment;
    public RecyclerView recyclerView;

    public ChatWriteChapterAdapter(ChatStoryChapterDetailFragment fragment, RecyclerView recyclerView, List<ChapterBean2> chapters) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        if (chapters != null) {
            this.chapters = chapters;
        } else {
            this.chapters = new ArrayList<>();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with three chapters: position 0 is info, 1 is control, and 2 to 4 are
        // chapters.
        if (position == 0) {
            return TYPE_INFO;
        } else if (position == 1) {
            return TYPE_CONTROL;
        }
        return TYPE_CHAPTER;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item;
        if (viewType == TYPE_INFO) {
            // The row is inflated with a null parent, which drops the root layout params from the
            // XML, so each branch sets RecyclerView params explicitly.
            item = fragment.getHostActivity().getLayoutInflater().inflate(R.layout.chat_chapter_detail_info_item_layout, null);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (viewType == TYPE_CONTROL) {
            item = fragment.getHostActivity().getLayoutInflater().inflate(R.layout.chat_chapter_detail_control_item_layout, null);
            BottomLineLinearLayout layout = item.findViewById(R.id.chat_write_chapter_title_layout);
            layout.setLineHeight(LINE_HEIGHT);
            layout.setLineColor(Color.parseColor("#e6e6e6"));
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , CONTROL_HEIGHT));
        } else {
            item = fragment.getHostActivity().getLayoutInflater().inflate(R.layout.chat_write_chapter_item_layout, null);
            // The chapter layout's root must be a BottomLineFrameLayout for this cast; its bottom
            // line is inset from the left by LINE_PADDING_LEFT, unlike the control bar's line.
            BottomLineFrameLayout layout = (BottomLineFrameLayout) item;
            layout.setLinePaddingLeft(LINE_PADDING_LEFT);
            layout.setLineHeight(LINE_HEIGHT);
            layout.setLineColor(Color.parseColor("#e6e6e6"));
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , CONTROL_HEIGHT));
        }
        return BaseRVHolder.create(fragment.getContext(), item);
    }

    // The first two rows are the story info and the control bar, chapters follow.
    private ChapterBean2 getChapter(int position) {
        // Only valid for position 2 or higher: position 2 maps to index 0 and position 5 to index
        // 3. A lower position gives a negative index and get throws.
        return chapters.get(position - 2);
    }

    public void setChapters(List<ChapterBean2> chapters) {
        // A non-null list replaces the reference. Null instead empties the list currently held in
        // place, which also empties a list a caller passed in earlier.
        if (chapters != null) {
            this.chapters = chapters;
        } else {
            this.chapters.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_INFO) {
            TextView bookNameTv = holder.getView(R.id.chat_story_book_name);
            TextView descTv = holder.getView(R.id.chat_story_book_desc);
            ImageView editIcon = holder.getView(R.id.chat_story_book_desc_edit);
            // An empty title or description leaves the TextView with whatever text it already had
            // instead of blanking it.
            if (!TextUtils.isEmpty(fragment.getStory().title)) {
                bookNameTv.setText(fragment.getStory().title);
            }
            if (!TextUtils.isEmpty(fragment.getStory().desc)) {
                descTv.setText(fragment.getStory().desc);
            }
            editIcon.setOnClickListener(clickListener);
        } else if (itemViewType == TYPE_CONTROL) {
            View create = holder.getView(R.id.chat_write_create_chapter);
            create.setOnClickListener(clickListener);
        } else {
            ChapterBean2 chapter = getChapter(position);
            ChapterLabelTextView chapterNameTv = holder.getView(R.id.chat_write_chapter_name);
            ImageView control = holder.getView(R.id.chat_write_chapter_control);
            // An empty chapter name shows a placeholder string. A status above zero marks the
            // label as published, and that same status decides later whether delete is allowed.
            chapterNameTv.setText(TextUtils.isEmpty(chapter.name) ?
                    APP.getString(R.string.chat_story_no_title_chapter) : chapter.name);
            chapterNameTv.setIsPublish(chapter.status > 0);
            control.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Adds the two fixed rows, so an empty chapter list still shows the info row and the
        // control bar.
        return chapters.size() + 2;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.chat_story_book_desc_edit) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("story_bean", fragment.getStory());
                // is_next_step is false only when a story exists and has a positive storyId; a
                // null story or one not yet saved gets true.
                if (fragment.getStory() != null && fragment.getStory().storyId > 0) {
                    bundle.putSerializable("is_next_step", false);
                }else {
                    bundle.putSerializable("is_next_step", true);
                }
                bundle.putBoolean("is_request_focus", true);
                ChatStoryNavigator.getInstance().open(4, bundle);
                BEvent.gaEvent("ChatStory", "works", "personal_works_edittitle", null);
            } else if (v.getId() == R.id.chat_write_create_chapter) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("story_bean", fragment.getStory());
                if (fragment.getStory() != null && fragment.getStory().storyId > 0) {
                    bundle.putSerializable("is_next_step", false);
                }else {
                    bundle.putSerializable("is_next_step", true);
                }
                ChatStoryNavigator.getInstance().open(5, bundle);
                BEvent.gaEvent("ChatStory", "works", "personal_works_addcontent", null);
            } else if (v.getId() == R.id.chat_write_chapter_control) {
                // A new popup is built on every click, and each menu item handler closes over the
                // clicked icon v.
                ZYMenuPopWindow menu = new ZYMenuPopWindow(v.getContext());
                menu.setMenus(R.string.chat_chapter_edit, R.string.chat_chapter_delete);
                menu.setOnItemClick((parent, view, position, id) -> {
                    menu.dismiss();
                    // Menu position 0 is edit and any other position is delete, matching the order
                    // passed to setMenus.
                    if (position == 0) {
                        // The chapter is looked up at click time from the icon's parent view
                        // rather than captured at bind. This keeps it right after earlier rows are
                        // removed, but it assumes the icon is a direct child of the row's root.
                        int p = recyclerView.getChildAdapterPosition((View) v.getParent());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("story_bean", fragment.getStory());
                        bundle.putSerializable("chapter_bean", getChapter(p));
                        if (fragment.getStory() != null && fragment.getStory().storyId > 0) {
                            bundle.putSerializable("is_next_step", false);
                        }else {
                            bundle.putSerializable("is_next_step", true);
                        }
                        ChatStoryNavigator.getInstance().open(5, bundle);
                        BEvent.gaEvent("ChatStory", "works", "works_editcontent", null);
                    } else {
                        PermissionDialogs.showConfirmDialog(v.getContext(), APP.getString(R.string.chat_chapter_delete_dialog_title)
                                , APP.getString(R.string.chat_chapter_delete_dialog_content)
                                , (dialog, which) -> {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        // The position is read again when the dialog is confirmed,
                                        // since rows may have moved while the dialog was open.
                                        int _p = recyclerView.getChildAdapterPosition((View) v.getParent());
                                        ChapterBean2 cb = getChapter(_p);
                                        // Only chapters with status 0, which are the ones bound as
                                        // unpublished, are deleted; any other status only gets a
                                        // toast.
                                        if (cb != null && cb.status == 0) {
                                            boolean deleteSuccess = StoryManager.getInstance().deleteChapter(cb.id);
                                            if (deleteSuccess) {
                                                APP.showToast(R.string.chat_chapter_delete_success);
                                                // The row is removed only after the store reports
                                                // success, so a failed delete leaves the list and
                                                // the view unchanged.
                                                removeItem(_p);
                                            } else {
                                                APP.showToast(R.string.chat_chapter_delete_failure);
                                            }
                                        } else {
                                            APP.showToast(R.string.chat_chapter_no_delete);
                                        }
                                        BEvent.gaEvent("ChatStory", "works", "works_deletecontent_yes", null);
                                    } else {
                                        BEvent.gaEvent("ChatStory", "works", "works_deletecontent_no", null);
                                    }
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                });
                        // This event is logged when the dialog is shown, separately from the yes
                        // or no event logged on the answer.
                        BEvent.gaEvent("ChatStory", "works", "works_deletecontent", null);
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                });
                // The negative x offset and the positive y offset place the popup relative to the
                // clicked icon.
                menu.show(v, -158, 25);
                BEvent.gaEvent("ChatStory", "works", "works_clickcontent", null);
            }
            // Every click is reported to the tracking helper after it is handled, whichever view
            // it came from, including ones that match no branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void removeItem(int position) {
        // The position is the adapter position, so position 4 removes list index 2.
        // notifyItemRemoved gets the adapter position so that only that row animates out and the
        // rows below shift up.
        chapters.remove(position - 2);
        notifyItemRemoved(position);
    }
}
