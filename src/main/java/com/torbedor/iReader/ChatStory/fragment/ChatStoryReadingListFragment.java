/*
 * Lists chat stories in one of two modes chosen by the KEY_IS_READING_STORY argument, which
 * defaults to true. One mode shows stories being read, with paging through the adapter's load-more
 * footer; the other shows published stories, loaded once. ReadingListPresenter delivers pages to
 * onStoriesLoaded and failures to onLoadResult. Both post their work to the application handler
 * before touching the adapter or views. Status 1 shows a full-page error with a retry link; other
 * failures show a footer error and a toast. onActivityResult marks a finished story as read in
 * this list and, shortly after, in the user page.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.ChatStory.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.ChatStory.adapter.ChatStoryReadingItemDecor;
import com.torbedor.iReader.ChatStory.adapter.ChatStoryReadingListAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;

import navigation.ChatStoryNavigator;

import model.StoryBean;

import java.util.List;

import presenter.ReadingListPresenter;

import contract.ReadingListView;

import util.ResourceUtil;

public class ChatStoryReadingListFragment extends ChatStoryFragmentBase implements ReadingListView {

    /**
     * Argument key: true or missing means the reading list, false means the published list.
     */
    public static final String KEY_IS_READING_STORY = "is_reading_story";
    public RecyclerView recyclerView;
    public TextView titleView;
    public ChatStoryReadingListAdapter listAdapter;
    /**
     * Set in onCreateView before initViews and the first load, and read by every reload path to
     * choose loadReading or loadPublished.
     */
    public boolean isMine;

    public ReadingListPresenter presenter;
    public View errorContainer;
    public TextView errorText;
    public ImageView errorIcon;

    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            errorContainer.setVisibility(View.GONE);
            // Retrying repeats whichever load matches the mode.
            if (isMine) {
                presenter.loadReading();
            } else {
                presenter.loadPublished();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void initViews() {
        BottomLineLinearLayout view = findView(R.id.chat_public_title);
        // Draws a half-dip bottom line under the title bar.
        view.setLineHeight(Util.dipToPixel(getContext(), 0.5F));
        view.setLineColor(Color.parseColor("#eeeeee"));

        titleView = findView(R.id.chat_story_reading_title);
        // The layout's title is kept for the reading list and replaced for the published list.
        if (!isMine) {
            titleView.setText(R.string.chat_story_my_published);
        }

        errorContainer = findView(R.id.net_error_container);
        errorText = findView(R.id.net_error_tv);
        errorIcon = findView(R.id.net_error_iv);

        recyclerView = findView(R.id.chat_story_reading_list);
        listAdapter = new ChatStoryReadingListAdapter(getActivity(), isMine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ChatStoryReadingItemDecor());
        recyclerView.setAdapter(listAdapter);
        listAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only the reading list pages; the published list requests nothing more.
                if (isMine) {
                    presenter.loadReading();
                }
            }

            @Override
            public void onRetry() {
                if (isMine) {
                    presenter.loadReading();
                }
            }
        });

        findView(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                closeFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request 1001 with RESULT_OK, and only when the result carries a non-empty
        // storyId and readLast is true; anything else is ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            String storyId = data.getStringExtra("storyId");
            boolean readLast = data.getBooleanExtra("readLast", false);
            if (TextUtils.isEmpty(storyId)) {
                return;
            }

            if (!readLast) {
                return;
            }

            try {
                // A non-numeric id throws NumberFormatException, which the catch below prints and
                // ignores.
                int id = Integer.parseInt(storyId);
                // If the adapter has no story with this id, the user page is not told either.
                if (!listAdapter.markReadById(id)) {
                    return;
                }

                IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 150 ms, the fragment at navigator index 1 is updated, but only if
                        // it is a ChatStoryUserFragment.
                        ChatStoryFragmentBase fragment = ChatStoryNavigator.getInstance().getFragment(1);
                        if (fragment instanceof ChatStoryUserFragment) {
                            ((ChatStoryUserFragment)fragment).markStoryRead(id);
                        }
                    }
                }, 150);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = wrapWithGesture(inflater.inflate(R.layout.fragment_chat_story_reading_layout, null));
        presenter = new ReadingListPresenter(this);
        // The mode is read from the arguments, which must be present, before any load starts.
        isMine = getArguments().getBoolean(KEY_IS_READING_STORY, true);
        if (isMine) {
            presenter.loadReading();
        } else {
            presenter.loadPublished();
        }
        // initViews relies on rootView, assigned above through wrapWithGesture, and on isMine.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown.
        presenter.release();
    }

    @Override
    public void initScreenName() {
        screenName = "ChatStoryReadingListFragment";
    }

    @Override
    public void onStoriesLoaded(final List<StoryBean> stories, final boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // An empty or null page adds nothing, but hasMore false still ends paging with the
                // load-end footer.
                if (stories != null && stories.size() > 0) {
                    listAdapter.addItems(stories);
                }
                if (!hasMore) {
                    listAdapter.showLoadEnd();
                }
            }
        });
    }

    @Override
    public void onLoadResult(final int status) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later, so it stops if the activity has gone away in the
                // meantime.
                if (isActivityUnavailable()) {
                    return;
                }
                if (status == 1) {
                    errorContainer.setVisibility(View.VISIBLE);
                    // The container's own click listener is cleared; only the text retries,
                    // through retryClickListener.
                    errorContainer.setOnClickListener(null);

                    String message = APP.getString(ResourceUtil.getResId("cartoon_chapter_load_error", "string"));
                    SpannableStringBuilder sp = new SpannableStringBuilder(message);
                    // Colours the part after the first full-width comma. For example, in a
                    // 10-character message with the comma at index 4, characters 5 to 9 are
                    // coloured. With no comma, indexOf gives -1, so the whole message is coloured.
                    sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plugin_top_bg)), message.indexOf('，') + 1, message.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    errorText.setText(sp);
                    errorText.setOnClickListener(retryClickListener);

                    errorIcon.setVisibility(View.VISIBLE);
                } else {
                    // Any other status keeps the list visible and shows the adapter's failure
                    // footer, whose retry goes through onRetry.
                    errorContainer.setVisibility(View.GONE);
                    listAdapter.showLoadFailed();
                    APP.showToast(ResourceUtil.getResId("net_error_toast", "string"));
                }
            }
        });
    }
}
