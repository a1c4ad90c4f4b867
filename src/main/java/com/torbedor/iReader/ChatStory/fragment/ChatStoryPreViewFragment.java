/*
 * Plays a chapter of a chat story as a preview, revealing its messages one at a time in a
 * ReadRecycleView. The presenter created in onViewCreated loads the list for the story, chapter
 * and first-message ids from the arguments and hands it to setMessages, which shows the first
 * message. A single tap appends the next message, a long press toggles auto play, and a touch
 * stops it. During auto play, autoPlayHandler appends messages on a delay based on text length.
 * The adapter's last position is the shared cursor into messages.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.ChatStory.adapter.StoryChatMessageAdapter;
import com.torbedor.iReader.ChatStory.ui.PreItemSpace;
import com.torbedor.iReader.ChatStory.ui.ReadRecycleView;

import model.ChapterInfo;

import java.util.List;

import presenter.ChatStoryPreViewPresenter;

import contract.PreViewView;

import util.TextLengthUtil;

public class ChatStoryPreViewFragment extends ChatStoryFragmentBase implements PreViewView {

    /**
     * Floor for the auto-play delay in milliseconds, also used after the first immediate step.
     */
    public static final int MIN_DELAY_MS = 1500;

    public ChatStoryPreViewPresenter presenter;
    public ReadRecycleView recyclerView;
    public StoryChatMessageAdapter adapter;
    public long storyTid;
    public long chapterTid;
    public long firstMsgTid;
    public List<ChapterInfo> messages;
    public ImageView pauseButton;
    public ImageView playButton;

    public Handler autoPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the chain once the adapter already shows the last message; nothing is
            // rescheduled after that.
            if (adapter.getLastPosition() + 1 >= messages.size()) {
                return;
            }
            touchListener.onSingleTap();
            int delay = 0;
            try {
                // The delay scales with the message just appended, at 220 ms per plain-text
                // character. For example, 10 characters give 2200 ms, while 5 give 1100 ms and are
                // raised to 1500 by the floor below. If reading the text fails, the delay stays 0.
                delay = TextLengthUtil.getPlainText(adapter.getLastItem().getContent()).length() * 220;
            } catch (Exception e) {

            }
            // Message 1 comes from setAutoPlayState(true). The next message has already been shown
            // at once, so the one after it waits only the 1500 ms floor.
            if (msg.what == 1) {
                delay = 0;
            }

            autoPlayHandler.sendEmptyMessageDelayed(0, delay > MIN_DELAY_MS ? delay : MIN_DELAY_MS);
        }
    };

    public ReadRecycleView.ReadTouchListener touchListener = new ReadRecycleView.ReadTouchListener() {
        @Override
        public void onSingleTap() {
            if (messages == null) {
                return;
            }
            // next is the index just past what the adapter shows; isLastMessage below makes sure
            // it is inside messages.
            int next = adapter.getLastPosition() + 1;
            if (isLastMessage()) {
                return;
            }
            adapter.addItem(messages.get(next));
            recyclerView.scrollToPosition(adapter.getLastPosition());
        }

        @Override
        public void onLongPress() {
            if (recyclerView.isAutoPlay()) {
                setAutoPlayState(false);
            } else {
                setAutoPlayState(true);
            }
        }

        @Override
        public void onTouchStart() {
            setAutoPlayState(false);
            // setAutoPlayState(false) made the play button visible, so it is hidden again while
            // the finger is down.
            playButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageSwitch(boolean isNext) {

        }
    };

    private void setAutoPlayState(boolean play) {
        // Clearing pending steps first keeps two auto-play chains from running at once when the
        // state is toggled repeatedly.
        autoPlayHandler.removeCallbacksAndMessages(null);
        // At the end of the list, both buttons are hidden whatever play asks for.
        if (isLastMessage()) {
            pauseButton.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            recyclerView.setAutoPlay(false);
            return;
        }

        if (play) {
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            // what = 1 runs the first step immediately and marks it, so its delay uses only the
            // floor.
            autoPlayHandler.sendEmptyMessage(1);
            recyclerView.setAutoPlay(true);
        } else {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.INVISIBLE);
            recyclerView.setAutoPlay(false);
        }
    }

    private boolean isLastMessage() {
        // Before setMessages there is nothing to play, so this counts as the end.
        return messages == null || adapter.getLastPosition() + 1 >= messages.size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // Missing keys read as 0.
            storyTid = data.getLong("storyTid");
            chapterTid = data.getLong("chapterTid");
            firstMsgTid = data.getLong("firstMsgTid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_story_read_layout, null);
        pauseButton = findView(R.id.btn_story_pause);
        playButton = findView(R.id.btn_story_play);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        recyclerView = findView(R.id.message_recycleview);
        adapter = new StoryChatMessageAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setReadTouchListener(touchListener);
        recyclerView.addItemDecoration(new PreItemSpace());

        // presenter
        presenter = new ChatStoryPreViewPresenter(this);
        presenter.loadMessages(storyTid, chapterTid, firstMsgTid);
    }

    @Override
    public void onDestroyView() {
        // Without this, pending auto-play steps would touch the adapter and recycler view after
        // the view is gone.
        autoPlayHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void initScreenName() {
        screenName = "ChatStoryPreViewFragment";
    }

    @Override
    public void setMessages(List<ChapterInfo> messages) {
        this.messages = messages;
        if (messages != null && messages.size() > 0) {
            // Only the first message is shown here; taps or auto play append the rest. An empty
            // list leaves the adapter empty, and a null list makes isLastMessage report the end.
            adapter.addItem(this.messages.get(0));
        }
    }

}
