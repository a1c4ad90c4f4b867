/*
 * Shows the screen after a story is written, with a share button and a button that opens another
 * navigator page for the story passed in the arguments. On resume it trims the navigator's
 * fragment stack after a delay, and its back-key and close overrides add logging and a user-page
 * notification.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import navigation.ChatStoryNavigator;

import model.StoryBean;

import util.ShareHelper;

public class ChatStoryWriteFinishFragment extends ChatStoryFragmentBase implements View.OnClickListener {

    /**
     * Read from the "story_bean" argument in onCreate; it stays null when no arguments were given.
     */
    public StoryBean storyBean;
    public TextView shareView;
    public ImageView finishTextView;

    @Override
    public void initScreenName() {
        screenName = "ChatStoryWriteFinishFragment";
    }

    @Override
    public boolean onBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Logs the back press, then leaves the handling to the base class.
            BEvent.gaEvent("ChatStory", "finishcreating", "personal_finishcreating_back", null);
        }

        return super.onBackKey(keyCode, event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gestures are turned off and rootView is set directly, whereas the user page wraps its
        // layout for gestures.
        setGestureEnabled(false);

        rootView = inflater.inflate(R.layout.fragment_chat_story_write_finish_layout, null);
        initViews();
        return rootView;
    }

    public void initViews() {
        shareView = (TextView) findView(R.id.chat_write_share);
        finishTextView = (ImageView) findView(R.id.chat_finish_text);

        shareView.setOnClickListener(this);
        finishTextView.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        final int count = ChatStoryNavigator.getInstance().getFragmentCount();
        // Trims only when more than two fragments are open. After 450 ms it calls removeFragments
        // with 1 and count - 2, so with 5 fragments the arguments are 1 and 3.
        if (count > 2) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatStoryNavigator.getInstance().removeFragments(1, count - 2, 0, 0);
                }
            }, 450);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view == shareView) {
            // Shares the story's id as a string together with its title, description and cover
            // URL, tagged "publishStory".
            ShareHelper.share(String.valueOf(storyBean.storyId), storyBean.title, storyBean.desc, storyBean.coverUrl, "publishStory");

            BEvent.gaEvent("ChatStory", "finishcreating", "personal_finishcreating_share", null);
        } else if (view == finishTextView) {
            Bundle bundle = new Bundle();
            // The same story object is passed on with is_from_finish set to true, and the click is
            // logged under the same label as the back key.
            bundle.putSerializable("story_bean", storyBean);
            bundle.putBoolean("is_from_finish", true);
            ChatStoryNavigator.getInstance().open(7, bundle);

            BEvent.gaEvent("ChatStory", "finishcreating", "personal_finishcreating_back", null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            storyBean = (StoryBean) bundle.getSerializable("story_bean");
        }
    }

    @Override
    public void closeFragment() {
        // Closes through the base class first, then calls notifyUserFragment.
        super.closeFragment();

        notifyUserFragment();
    }
}
