/*
 * Shows the page reached after a chat story is finished, with share, comment and close actions.
 * When the story has a related book, it also shows a tappable cover that opens that book in the
 * book store. The story id, name, description and cover url come from saved state if present, else
 * from the arguments, and are saved again under the same keys. onViewCreated then asks
 * ReadFinishPresenter for the story info, and showStoryInfo reveals the related-book views on the
 * handler. reload repeats the request.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.tools.Util;

import navigation.ChatStoryNavigator;

import model.StoryInfo;

import listener.RelateImageListener;

import presenter.ReadFinishPresenter;

import contract.ReadFinishView;

import util.ShareHelper;

public class ChatStoryReadFinishFragment extends BaseLoadingView implements View.OnClickListener, ReadFinishView {
    public static final int READ_FINISH_TYPE = 1;
    /**
     * Bundle keys shared by the arguments, onSaveInstanceState and onViewCreated.
     */
    public final static String KEY_ID = "ID";
    public final static String KEY_TEXT_DES = "textdes";
    public final static String KEY_TEXT_NAME = "textname";
    public final static String KEY_COVER_URL = "coverUrl";

    public String storyId;
    public String description;
    public String storyName;
    public String coverUrl;
    public ImageView closeButton;
    public View titleView;
    public ImageView relateImageView;

    public ReadFinishPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chat_story_read_finish_layout, null);
        closeButton = findView(R.id.iv_close);
        titleView = findView(R.id.read_finish_title);
        relateImageView = findView(R.id.read_finish_relate_iv);
        closeButton.setOnClickListener(this);
        rootView.findViewById(R.id.chat_read_share).setOnClickListener(this);
        rootView.findViewById(R.id.chat_read_to_comment).setOnClickListener(this);
        presenter = new ReadFinishPresenter(this);
        super.hideLoading();
        setGestureEnabled(true);
        // Gestures are enabled just before wrapping, so the page is always returned inside the
        // swipe-back layout.
        return wrapWithGesture(rootView);
    }

    @Override
    public void initScreenName() {
        screenName = "ChatStoryReadFinishFragment";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ID, storyId);
        outState.putString(KEY_TEXT_DES, description);
        outState.putString(KEY_TEXT_NAME, storyName);
        outState.putString(KEY_COVER_URL, coverUrl);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = savedInstanceState;
        // Saved state takes precedence over the arguments, so the values written by
        // onSaveInstanceState survive recreation.
        if (data == null) {
            data = getArguments();
        }
        storyId = data.getString(KEY_ID);
        description = data.getString(KEY_TEXT_DES);
        storyName = data.getString(KEY_TEXT_NAME);
        coverUrl = data.getString(KEY_COVER_URL);

        // Loading starts only once storyId is known; reload sends the same request.
        presenter.loadStoryInfo(storyId);
    }

    @Override
    public void reload() {
        presenter.loadStoryInfo(storyId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.chat_read_share) {
            ShareHelper.share(storyId, storyName, description, coverUrl, "read");
            BEvent.gaEvent("ChatStory", "finishreading", "cover_finishreading_share", null);
        } else if (id == R.id.iv_close) {
            ChatStoryNavigator.getInstance().back();
            BEvent.gaEvent("ChatStory", "finishreading", "cover_finishreading_back", null);
        } else if (id == R.id.chat_read_to_comment) {
            Bundle data = new Bundle();
            data.putString("topicId", storyId);
            data.putString("channel", "chatstory");
            // Opens navigator page 11 with the story id as the comment topic and the channel set
            // to chatstory.
            ChatStoryNavigator.getInstance().open(11, data);
            BEvent.gaEvent("ChatStory", "finishreading_comment", storyId, null);
        }
        // Every click is reported to analytics, whether or not its id matched a branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public void showStoryInfo(StoryInfo info) {
        // The presenter's result is applied through handler, so the view changes run on that
        // handler's thread. The related-book views stay hidden when there is no related book.
        handler.post(() -> {
            if (info.hasRelateBook()) {
                titleView.setVisibility(View.VISIBLE);
                relateImageView.setVisibility(View.VISIBLE);
                // The cover is loaded with a RelateImageListener that is handed this fragment.
                VolleyLoader.getInstance().get(info.getCoverUrl(), null, new RelateImageListener(this));
                relateImageView.setOnClickListener((view) -> {
                    Bundle b = new Bundle();
                    // The book id goes into the bundle as a string.
                    b.putString("mBookId", String.valueOf(info.getBookId()));
                    b.putString("mBookName", info.getBookName());

                    // The book store is launched from whichever activity is current; with none,
                    // the tap is only tracked.
                    Activity a = APP.getCurrActivity();
                    if (a == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Intent intent = new Intent(a, BookStoreMainActivity.class);
                    // The book store activity receives type 1 and the book bundle nested as an
                    // extra.
                    intent.putExtra("type", 1);
                    intent.putExtra("bundle", b);
                    a.startActivity(intent);
                    Util.overridePendingTransition(a, R.anim.push_left_in, R.anim.push_left_out);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        });

    }

    /**
     * Static accessor for relateImageView, for code that holds only a fragment reference.
     */
    public static ImageView getRelateImageView(ChatStoryReadFinishFragment c) {
        return c.relateImageView;
    }
}
