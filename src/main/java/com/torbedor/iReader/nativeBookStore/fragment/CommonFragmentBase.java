/*
 * Base for the native book-store fragments. It keeps the root view, lifecycle flags, a handler
 * taken from the host FragmentActivityBase and a link to a parent page, and offers helpers for
 * view lookup, argument setup, double-click checks and back handling. Subclasses inflate their
 * layout and pass it through attachGuesture, which sets rootView; findViewById then searches that
 * view. isActivityGone is the guard that posted work checks before it touches views.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.GuestureLayout;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowControl;

/**
 * Base class of the fragments in nativeBookStore.
 */
abstract public class CommonFragmentBase extends Fragment {
    /**
     * Wall-clock time in ms of the last checkDoubleClick call.
     */
    public long lastClickTime;
    public WindowControl windowControl;
    /**
     * Set in onCreate from the host activity; post() does nothing while it is null.
     */
    public Handler handler;

    public String currentChannelId;
    public boolean stopped;
    public boolean guestureEnabled = true;
    /**
     * Set by attachGuesture to the gesture wrapper or to the plain view; findViewById searches it.
     */
    public View rootView;
    public String fragmentTag;

    public void setCurrentChannelId(String currentChannelId) {
        this.currentChannelId = currentChannelId;
    }

    /**
     * Only changed by onResume and onPause while the fragment is not hidden, so a hidden page
     * keeps its last value.
     */
    public boolean resumed = false;
    public CommonFragmentBase parentFragment;

    public void setFragmentTag(String fragmenttag) {
        this.fragmentTag = fragmenttag;
    }

    public void setGuestureEnabled(boolean enabled) {
        guestureEnabled = enabled;
    }

    public void setParentFragment(CommonFragmentBase parent) {
        this.parentFragment = parent;
    }

    public void initWindowControl() {
        if (windowControl == null) {
            windowControl = new WindowControl(getActivity());
        }
    }

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    /**
     * When gestures are enabled the view is wrapped in a GuestureLayout with an
     * accelerate-decelerate interpolator, so handleBackPressed later finds a GuestureLayout as
     * rootView.
     */
    public View attachGuesture(View view) {
        if (guestureEnabled) {
            rootView = (new GuestureLayout(getContext(),
                    new AccelerateDecelerateInterpolator())).attachFragment(getActivity(), view);
        } else {
            rootView = view;
        }
        return rootView;
    }

    /** attachGuesture, under the name the read-mission page uses. */
    public View wrapContentView(View view) {
        return attachGuesture(view);
    }

    public CommonFragmentBase getParentBase() {
        return parentFragment;
    }

    /**
     * The fragment this page shows in: the one set by setParentFragment, else its parent fragment
     * when that is a store page.
     */
    public CommonFragmentBase getHostFragment() {
        // A parent set explicitly takes priority over the framework parent, which only counts when
        // it is a CommonFragmentBase.
        if (parentFragment != null) {
            return parentFragment;
        }
        return getParentFragment() instanceof CommonFragmentBase ? (CommonFragmentBase) getParentFragment() : null;
    }

    public <V extends View> V findViewById(int id) {
        // Returns null until attachGuesture has set the root.
        if (rootView == null) return null;
        return rootView.findViewById(id);
    }

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public int fragmentId;

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    /**
     * Set before the page is added: its "TITLE" argument, which the store pages read to show or
     * hide their title bar.
     */
    public void setShowTitleBar(boolean showTitleBar) {
        // The existing bundle is reused, so keys that were set earlier stay.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putBoolean("TITLE", showTitleBar);
        setArguments(args);
    }

    /**
     * Set before the page is added: the parameters join its arguments.
     */
    public void setPageParams(Bundle params) {
        if (params == null) {
            return;
        }
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // putAll overwrites any existing keys with the same names.
        args.putAll(params);
        setArguments(args);
    }

    public void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a FragmentActivityBase, or the cast throws.
        handler = ((FragmentActivityBase) getActivity()).mHandler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            resumed = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            resumed = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets stopped, so a destroyed page does not report itself as stopped.
        stopped = false;
    }

    /**
     * Return page name.
     */
    @Deprecated
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    public boolean isDoubleClick() {
        return checkDoubleClick(500);
    }

    public boolean checkDoubleClick(final int duration) {
        // With duration 500, calls at 1000 and 1300 ms make the second return true; lastClickTime
        // is updated on every call, so taps 400 ms apart all count as double clicks.
        final boolean isDbClick = System.currentTimeMillis() - lastClickTime < duration;
        lastClickTime = System.currentTimeMillis();
        return isDbClick;
    }

    public boolean isFragmentDestroyed() {
        return isRemoving() || isDetached() || isActivityGone();
    }

    public boolean isViewDestroyed() {
        return getView() == null || isActivityGone();
    }

    public boolean isCurrentActivityGone() {
        return isActivityGone();
    }

    public boolean isFragmentFinishing() {
        return isActivityGone();
    }

    public boolean isActivityGone() {
        // The context is checked first, so a detached fragment counts as gone even if it has no
        // activity.
        return (getContext() == null || getActivity() == null || getActivity().isFinishing());
    }

    public boolean isFragmentResumed() {
        return resumed;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Return ScreenName.
     */
    public String getScreenName() {
        return "CommonFragmentBase";
    }

    public void onVisibleChanged(boolean isVisible) {
    }

    public void handleMessage(Message msg) {
    }

    public void onHandleMessage(Message msg) {
        handleMessage(msg);
    }

    public void onDataReady() {
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Only the back key is handled; a press the double-click filter flags is consumed,
        // otherwise true is returned only when the store manager actually stepped back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (Util.doubleClickFilter(0L))
                return true;
            if (BookStoreFragmentManager.getInstance().goBack()) {
                return true;
            }
        }
        return false;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return handleBackKey(keyCode, event);
    }

    public void handleBackPressed() {
        // A wrapped page hides its gesture content; an unwrapped page steps back through the store
        // manager.
        if (rootView instanceof GuestureLayout) {
            ((GuestureLayout) rootView).hideContent();
        } else {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }
}
