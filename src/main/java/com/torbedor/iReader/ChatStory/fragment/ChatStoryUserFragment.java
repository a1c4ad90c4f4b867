/*
 * Shows the chat-story user page: the signed-in account's nickname and avatar, a horizontal list
 * of published stories and one of read stories, each with an empty label and a "more" entry.
 * Published items are first filled from the local StoryManager. When the Account has both an
 * account and a token, the presenter then loads remote lists and calls back onStoriesLoaded or
 * onLoadFailed, and both rerun the two state refreshers. Login is started for a result, and
 * onActivityResult and onResume reload the page when a user signs in or the signed-in user
 * changes. Clicks lead to story creation, account detail, the tutorial page, closing the page or
 * the full list screens.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.ChatStory.adapter.ChatReadBookItemItemDecor;
import com.torbedor.iReader.ChatStory.adapter.ChatStoryPublishedAdapter;
import com.torbedor.iReader.ChatStory.adapter.ChatStoryReadListAdapter;
import com.torbedor.iReader.ChatStory.ui.ChatStoryUserRecyclerView;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;

import navigation.ChatStoryNavigator;

import model.StoryBean;
import bean.StoryListBean;

import db.StoryManager;

import java.util.ArrayList;
import java.util.List;

import presenter.ChatStoryUserPresenter;

import contract.ChatStoryUserView;

import util.ResourceUtil;

/**
 * 用户页面fragment
 */
public class ChatStoryUserFragment extends ChatStoryFragmentBase implements View.OnClickListener, ChatStoryUserView {
    /**
     * Request code for login launches from both the create button and the account entry;
     * onActivityResult reloads stories only when it comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE_LOGIN = 0x7000;
    /**
     * Passed to Online.startOnlineURL when the account-detail activity cannot be started and the
     * web page is opened instead.
     */
    public static final int KEY_ACCOUNT_CENTER = 4;
    /**
     * Pixel height shared by both horizontal lists, computed once from 140 dp when the class is
     * loaded, so the app context must already be available then.
     */
    public static final int LIST_HEIGHT = Util.dipToPixel(APP.getAppContext(), 140);

    public ChatStoryUserPresenter presenter;
    /**
     * User name recorded when stories were loaded for a signed-in user; it stays null while logged
     * out, which makes onResume skip its account-switch check.
     */
    public String userName;
    public TextView userNameView;
    public SlideAccountView avatarView;
    public LinearLayout createLayout;
    public ChatStoryUserRecyclerView publishedList;
    public ChatStoryUserRecyclerView readList;
    public TextView readingNoData;
    public TextView publishedNoData;
    public TextView tutorialView;
    public ChatStoryReadListAdapter readListAdapter;
    public ChatStoryPublishedAdapter publishedAdapter;
    public FrameLayout moreReadListLayout;
    public FrameLayout moreWriteListLayout;
    public TextView moreReadList;
    public TextView moreWriteList;

    @Override
    public void initScreenName() {
        screenName = "ChatStoryUserFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is wrapped for gesture handling, and the view returned below is
        // rootView.
        wrapWithGesture(inflater.inflate(R.layout.fragment_chat_story_user_layout, null));
        // The presenter must exist before initViews runs, because initViews calls loadStories on
        // it for a signed-in account.
        presenter = new ChatStoryUserPresenter(this);

        initViews();

        return rootView;
    }

    public void initViews() {
        userNameView = (TextView) findView(R.id.chat_user_name);
        avatarView = (SlideAccountView) findView(R.id.chat_user_avatar);
        createLayout = (LinearLayout) findView(R.id.chat_create_layout);
        publishedList = (ChatStoryUserRecyclerView) findView(R.id.chat_published_list);
        readList = (ChatStoryUserRecyclerView) findView(R.id.chat_read_list);
        publishedNoData = (TextView) findView(R.id.chat_published_no_data);
        readingNoData = (TextView) findView(R.id.chat_reading_no_data);
        tutorialView = (TextView) findView(R.id.chat_story_tutorial);
        moreReadList = (TextView) findView(R.id.chat_story_more_read_list);
        moreWriteList = (TextView) findView(R.id.chat_story_more_write_list);
        moreReadListLayout = (FrameLayout) findView(R.id.chat_story_more_read_list_layout);
        moreWriteListLayout = (FrameLayout) findView(R.id.chat_story_more_write_list_layout);
        // Both "more" entries start disabled; refreshPublishedState and refreshReadState enable
        // them only once their list has items.
        moreReadListLayout.setEnabled(false);
        moreWriteListLayout.setEnabled(false);

        findView(R.id.back_icon).setOnClickListener(this);

        createLayout.setOnClickListener(this);
        tutorialView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        moreReadListLayout.setOnClickListener(this);
        moreWriteListLayout.setOnClickListener(this);
        userNameView.setOnClickListener(this);

        publishedList.setHeight(LIST_HEIGHT);
        publishedList.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false));
        publishedList.addItemDecoration(new ChatReadBookItemItemDecor());

        // Published stories come from the local StoryManager right away, before any network load,
        // so this list can show items even when logged out.
        refreshPublishedList();

        readList.setHeight(LIST_HEIGHT);
        readList.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false));
        readList.addItemDecoration(new ChatReadBookItemItemDecor());
        // The read list starts with an empty adapter and is filled only in onStoriesLoaded.
        readListAdapter = new ChatStoryReadListAdapter(getHostActivity());
        readList.setAdapter(readListAdapter);

        // Both an account and a token are required; if either is missing the user counts as logged
        // out, here and in onClick, openAccountDetail and onActivityResult.
        if (Account.getInstance().hasAccount()
                && Account.getInstance().hasToken()) {
            userName = Account.getInstance().getUserName();
            userNameView.setText(Account.getInstance().getNickName());
            presenter.loadStories();
        } else {
            // When logged out no load is started, so the read list gets no data and only its empty
            // label shows.
            readingNoData.setVisibility(View.VISIBLE);
            userNameView.setText(ResourceUtil.getString("person_login"));
        }

        avatarView.invalidateHeadPic();
    }

    /**
     * 渲染已发布数据
     */
    public void refreshPublishedList() {
        List<StoryBean> storyBeans = StoryManager.getInstance().getPublishedStories();
        // The adapter is created and attached only once; later calls replace its items, so account
        // switches reuse the same adapter. The empty label and "more" entry are then recomputed
        // from the new item count.
        if (publishedAdapter == null) {
            publishedAdapter = new ChatStoryPublishedAdapter(getHostActivity());
            publishedAdapter.setItems(storyBeans);
            publishedList.setAdapter(publishedAdapter);
        } else {
            publishedAdapter.setItems(storyBeans);
        }
        refreshPublishedState();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view == createLayout) {
            // Logged-out users are sent to login instead of the creation page; the tracking call
            // is made here because the early return skips the one at the end.
            if (!Account.getInstance().hasAccount()
                    || !Account.getInstance().hasToken()) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getHostActivity(), "com.torbedor.iReader.account.Login.ui.LoginActivity"));
                intent.putExtra("LauncherBy", LauncherByType.Person);
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
                Util.overridePendingTransition(getHostActivity(), APP.getResources().getIdentifier("push_left_in", "anim", APP.getPackageName()),
                        APP.getResources().getIdentifier("push_left_out", "anim", APP.getPackageName()));

                APP.showToast(ResourceUtil.getString("please_login"));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            ChatStoryNavigator.getInstance().open(5, null);
            BEvent.gaEvent("ChatStory", "personal", "personal_create", null);
        } else if (avatarView == view || userNameView == view) {
            openAccountDetail();
        } else if (tutorialView == view) {
            Online.startOnlineURL(getHostActivity(), "http://api.example/zyhw/app/app.php?ca=Activity_Hooked.Guide", false);
            Util.overridePendingTransition(getHostActivity(), APP.getResources().getIdentifier("push_left_in", "anim", APP.getPackageName()),
                    APP.getResources().getIdentifier("push_left_out", "anim", APP.getPackageName()));

            BEvent.gaEvent("ChatStory", "personal", "personal_newcomer", null);
        } else if (view.getId() == R.id.back_icon) {
            closeFragment();
        } else if (view.getId() == R.id.chat_story_more_read_list_layout) {
            // Both "more" entries open the same navigator page and differ only in the
            // is_reading_story flag: true from the read list's entry, false from the published
            // one.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_reading_story", true);
            ChatStoryNavigator.getInstance().open(10, bundle);
        } else if (view.getId() == R.id.chat_story_more_write_list_layout) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_reading_story", false);
            ChatStoryNavigator.getInstance().open(10, bundle);
        }
        // Every branch except the logged-out create case reaches this single click-tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 打开账号详情
     */
    private void openAccountDetail() {
        // Returns early whenever the filter call returns true.
        if (Util.doubleClickFilter(0L)) {
            return;
        }

        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            // 已登录在线页面
            try {
                // The account-detail activity is named by a class-name string, so a missing
                // activity only shows up at runtime as ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getHostActivity(), "com.torbedor.iReader.account.ui.ActivityAccountDetail"));
                startActivity(intent);
                Util.overridePendingTransition(getHostActivity(), APP.getResources().getIdentifier("push_left_in", "anim", APP.getPackageName())
                        , APP.getResources().getIdentifier("push_left_out", "anim", APP.getPackageName()));
            } catch (ActivityNotFoundException e) {
                // After a 350 ms delay on the application handler, opens the account web page with
                // the current time appended as the timeStamp parameter and KEY_ACCOUNT_CENTER as
                // the key.
                IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String url = "https://api.example/zyhw/u/p/user.php?key=1U1&to=login" + "&timeStamp=" + System.currentTimeMillis()
                                + "&redirect=true";
                        Online.startOnlineURL(getHostActivity(), url, KEY_ACCOUNT_CENTER, "");
                        Util.overridePendingTransition(getHostActivity(), APP.getResources().getIdentifier("push_left_in", "anim", APP.getPackageName())
                                , APP.getResources().getIdentifier("push_left_out", "anim", APP.getPackageName()));
                    }
                }, 350);
            }

            // Logged for a signed-in user whether the activity or the web page was opened.
            BEvent.gaEvent("ChatStory", "personal", "personal_info", null);
        } else {
            // 未登录界面 跳转登录页面
            Intent intent = new Intent();
            // Same login launch as in onClick, using REQUEST_CODE_LOGIN so a successful result
            // reloads this page.
            intent.setComponent(new ComponentName(getHostActivity(), "com.torbedor.iReader.account.Login.ui.LoginActivity"));
            intent.putExtra("LauncherBy", LauncherByType.Person);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
            Util.overridePendingTransition(getHostActivity(), APP.getResources().getIdentifier("push_left_in", "anim", APP.getPackageName()), APP.getResources().getIdentifier("push_left_out", "anim", APP.getPackageName()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class teardown.
        presenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Detects an account switch. It runs only when a user was recorded earlier and the account
        // now reports a different name, for example recorded "a" and current "b". A first login
        // from the logged-out state leaves userName empty, so onActivityResult handles that case
        // instead.
        if (!TextUtils.isEmpty(userName)
                && !Account.getInstance().getUserName().equals(userName)) {
            userName = Account.getInstance().getUserName();
            userNameView.setText(Account.getInstance().getNickName());
            avatarView.invalidateHeadPic();

            refreshPublishedList();
            // The previous user's read stories are cleared and the empty state is shown before the
            // new load, so no stale items stay visible while loading.
            readListAdapter.setItems(new ArrayList<StoryBean>());
            refreshReadState();

            presenter.loadStories();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the login screen returned RESULT_OK and the Account now holds both an
        // account and a token.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
                userName = Account.getInstance().getUserName();
                userNameView.setText(Account.getInstance().getNickName());
                avatarView.invalidateHeadPic();
                presenter.loadStories();
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            // For request 1001 the read list changes only when data is present, storyId is not
            // empty and readLast is true.
            String storyId = data.getStringExtra("storyId");
            boolean readLast = data.getBooleanExtra("readLast", false);
            if (TextUtils.isEmpty(storyId)) {
                return;
            }

            if (!readLast) {
                return;
            }

            try {
                // storyId arrives as a string. A non-numeric value such as "abc" throws
                // NumberFormatException, which is caught and printed, and the list is left
                // unchanged.
                int num = Integer.parseInt(storyId);
                readListAdapter.markReadById(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStoriesLoaded(boolean isFirstLoad, StoryListBean publishStory, StoryListBean readStory) {
        // The UI work runs as a Runnable posted to the application handler, and it does nothing if
        // the activity is no longer available when it runs.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }

                if (publishStory.stories != null && publishStory.stories.size() > 0) {
                    // Published stories are appended to those already taken from StoryManager,
                    // while read stories below replace the adapter's contents. A null or empty
                    // list leaves its adapter as it was.
                    getPublishedAdapter(ChatStoryUserFragment.this).addItems(publishStory.stories);
                    getPublishedAdapter(ChatStoryUserFragment.this).notifyDataSetChanged();
                }

                if (readStory.stories != null && readStory.stories.size() > 0) {
                    getReadListAdapter(ChatStoryUserFragment.this).setItems(readStory.stories);
                }

                // Both state refreshes run even when neither list changed, so the empty labels and
                // "more" entries always match the adapters.
                refreshPublished(ChatStoryUserFragment.this);
                refreshRead(ChatStoryUserFragment.this);
            }
        });
    }

    @Override
    public void onLoadFailed() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }

                // On failure nothing is added; the states are recomputed from whatever the
                // adapters already hold.
                refreshPublished(ChatStoryUserFragment.this);
                refreshRead(ChatStoryUserFragment.this);
            }
        });
    }

    private void refreshPublishedState() {
        // A null adapter falls to the else branch and shows the list; only a created adapter with
        // zero items shows the empty label and disables "more".
        if (publishedAdapter != null && publishedAdapter.getItemCount() == 0) {
            publishedNoData.setVisibility(View.VISIBLE);
            publishedList.setVisibility(View.GONE);
            moreWriteList.setVisibility(View.GONE);
            moreWriteListLayout.setEnabled(false);
        } else {
            publishedNoData.setVisibility(View.GONE);
            publishedList.setVisibility(View.VISIBLE);
            moreWriteList.setVisibility(View.VISIBLE);
            moreWriteListLayout.setEnabled(true);
        }
    }

    private void refreshReadState() {
        // Unlike the published list, a null adapter here also counts as empty, as do zero items.
        if (readListAdapter != null && readListAdapter.getItemCount() > 0) {
            moreReadList.setVisibility(View.VISIBLE);
            moreReadListLayout.setEnabled(true);
            readingNoData.setVisibility(View.GONE);
            readList.setVisibility(View.VISIBLE);
        } else {
            moreReadList.setVisibility(View.GONE);
            moreReadListLayout.setEnabled(false);
            readingNoData.setVisibility(View.VISIBLE);
            readList.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until initViews has created the read adapter.
     */
    public void markStoryRead(int storyId) {
        if (readListAdapter != null) {
            readListAdapter.markReadById(storyId);
        }
    }

    /**
     * These static helpers let the anonymous Runnables in the load callbacks reach the adapters
     * and state methods through an explicit fragment instance.
     */
    public static ChatStoryReadListAdapter getReadListAdapter(ChatStoryUserFragment userFragment) {
        return userFragment.readListAdapter;
    }

    public static ChatStoryPublishedAdapter getPublishedAdapter (ChatStoryUserFragment userFragment) {
        return userFragment.publishedAdapter;
    }

    public static void refreshPublished(ChatStoryUserFragment chatStoryUserFragment) {
        chatStoryUserFragment.refreshPublishedState();
    }

    public static void refreshRead(ChatStoryUserFragment chatStoryUserFragment) {
        chatStoryUserFragment.refreshReadState();
    }
}
