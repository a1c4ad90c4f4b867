/*
 * Shared base for the chat-story pages that ChatStoryNavigator stacks and switches. It supplies
 * view lookup from rootView, optional swipe-back wrapping, keyboard hiding, back-key handling and
 * screen tracking. onCreate takes the handler and window control from the host activity, which
 * must be a FragmentActivityBase, and then calls the subclass's initScreenName, so screenName is
 * set before onResume reports it. The tag set through setPageTag is compared with the navigator's
 * current tag to decide whether this page is the one on screen. Forward and back navigation go
 * through the navigator singleton, with the keyboard hidden first.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.GuestureLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowControl;

import navigation.ChatStoryNavigator;

public abstract class ChatStoryFragmentBase extends Fragment {

    /**
     * Read by wrapWithGesture, so a subclass must change it before that call for the change to
     * take effect.
     */
    public boolean gestureEnabled = true;
    public String screenName;
    public Handler handler;
    public View rootView;
    public String tag;
    public WindowControl windowControl;
    /**
     * True from onStop until the next onStart; exposed through isStopped.
     */
    public boolean stopped;
    public boolean showTitleBar = true;

    // Wraps the content in a swipe-back layout when gestures are enabled.
    public View wrapWithGesture(View view) {
        if (gestureEnabled) {
            // Both branches store the result in rootView, which findView searches, so a subclass
            // that builds its view through this method need not assign rootView itself.
            rootView = new GuestureLayout(getContext()).attachFragment(getActivity(), view);
        } else {
            rootView = view;
        }
        return rootView;
    }

    public void setPageTag(String tag) {
        this.tag = tag;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        if (rootView == null) {
            return null;
        }
        return (V) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts require the host activity to be a FragmentActivityBase; any other host throws
        // ClassCastException here.
        handler = ((FragmentActivityBase) getActivity()).mHandler;
        windowControl = ((FragmentActivityBase) getActivity()).getWindowControl();
        // Runs after handler and windowControl are in place, so subclass overrides may use them.
        initScreenName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopped = false;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Only the page whose tag matches the navigator's current tag reports a screen view, so
        // pages resumed underneath it stay silent.
        if (isCurrentPage()) {
            BEvent.gaSendScreen(screenName);
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public abstract void initScreenName();

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public boolean isViewDestroyed() {
        // True when the fragment has no view, or when isActivityUnavailable holds.
        return getView() == null || isActivityUnavailable();
    }

    /** Data handed back by the page closed over this one. */
    public void onDataReceived(Bundle data) {
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public String getPageTag() {
        return tag;
    }

    public String getScreenName() {
        return screenName;
    }

    public void hideKeyboard() {
        // Each early return covers a case with no focused window whose token could be passed to
        // the input method manager.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (getActivity().getCurrentFocus() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder token = getActivity().getCurrentFocus().getWindowToken();
        if (token != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    public boolean isActivityUnavailable() {
        return getContext() == null || getActivity() == null || getActivity().isFinishing();
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isCurrentPage() {
        // A null tag never matches, so a page without setPageTag is never current.
        return tag != null && tag.equals(ChatStoryNavigator.getInstance().getCurrentTag());
    }

    public void notifyUserFragment() {
        // The top fragment is captured now but refreshed later on the application handler. The
        // check inside the runnable skips the refresh if that fragment's activity has gone by
        // then.
        ChatStoryFragmentBase fragment = ChatStoryNavigator.getInstance().getTopFragment();
        if (fragment instanceof ChatStoryUserFragment) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isActivityUnavailable()) {
                        return;
                    }
                    ((ChatStoryUserFragment)fragment).refreshPublishedList();
                }
            });
        }
    }

    public void closeFragment() {
        hideKeyboard();
        ChatStoryNavigator.getInstance().back();
    }

    public boolean onBackKey(int keyCode, KeyEvent event) {
        // Back is consumed (true) even when the double-click filter blocks the close, so a rapid
        // second press is swallowed rather than passed on. Every other key returns false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!Util.doubleClickFilter(0L)) {
                closeFragment();
            }
            return true;
        }
        return false;
    }

    public void openNext(boolean hide, Bundle bundle) {
        hideKeyboard();
        ChatStoryNavigator.getInstance().forward(hide, bundle);
    }

    public void handleMessage(Message msg) {
    }

    public void sendScreenEvent(Bundle extData) {
        // extData is not used; only screenName is sent.
        BEvent.gaSendScreen(screenName);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
