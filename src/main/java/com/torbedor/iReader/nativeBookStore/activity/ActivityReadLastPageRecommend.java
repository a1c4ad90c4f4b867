/*
 * Hosts one recommendation fragment, chosen by an intent flag, in a shared book-store fragment
 * stack, and closes at once when no topicId extra is given. The activity registers with
 * BookStoreFragmentManager on create and deregisters on either finish path, so those calls stay
 * paired. Key events and handler messages go to getCurrentFragment, which reads the manager's top
 * tag and falls back to the last fragment the support manager holds. Pops and gesture refreshes
 * are posted to the UI thread, and swipe-back is enabled only while the stack holds at most one
 * fragment.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import bq.EventTracker;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.FragmentRecommend;
import com.torbedor.read.kt.fragment.FragmentRecommendV2;
import com.torbedor.read.kt.statistic.model.EnterOldBookLastPageEventModel;

public class ActivityReadLastPageRecommend extends FragmentActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; every exit path, including the early finish for a missing
        // topicId, goes through finish or finishNoAnim, which call onActivityFinish.
        BookStoreFragmentManager.getInstance().onActivityCreate();
        mIsInitBaseStatusBar = false;
        SystemBarUtil.initMainStatusBar(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_comment_layout);
        BookStoreFragmentBase bookStoreFragmentBase;
        // A missing KEY_CAN_SHOW_RECOMMEND_V2 extra defaults to false, which selects
        // FragmentRecommend.
        if(getIntent().getBooleanExtra("KEY_CAN_SHOW_RECOMMEND_V2", false)){
            bookStoreFragmentBase = new FragmentRecommendV2();
        }else {
            bookStoreFragmentBase = new FragmentRecommend();
        }
        // Swipe-back starts off; updateSwipeGestureEnable turns it on once a refresh finds one or
        // zero fragments.
        setGuestureEnable(false);
        String topicId = getIntent().getStringExtra("topicId");
        // A null or empty topicId closes the activity before any fragment is added, so the
        // fragment built above is dropped.
        if(TextUtils.isEmpty(topicId)){
            finish();
            return;
        }
        // All intent extras, including topicId and the V2 flag, become the fragment's arguments;
        // the empty-bundle fallback keeps setArguments from getting null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bookStoreFragmentBase.setArguments(bundle);
        bookStoreFragmentBase.setFragmentTag(BookStoreFragmentManager.getInstance().newFragmentTag());
        BookStoreFragmentManager.getInstance().addFragment(R.id.detail_comment_container, bookStoreFragmentBase);
    }

    @Override
    public void onHandleMessage(Message msg) {
        if (getCurrentFragment() != null)
            getCurrentFragment().handleMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key code, not only back, is offered to the current fragment first; default
        // handling runs only when the fragment returns false or there is none.
        if (dispatchKeyToFragment(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back to this screen records the event again.
        EventTracker.trackEvent(new EnterOldBookLastPageEventModel());
    }

    public final boolean dispatchKeyToFragment(int keyCode, KeyEvent event) {
        BookStoreFragmentBase fragment = getCurrentFragment();
        if (fragment == null)
            return false;
        return fragment.handleBackKey(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        BookStoreFragmentManager.getInstance().onActivityFinish();
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        BookStoreFragmentManager.getInstance().onActivityFinish();
    }

    public BookStoreFragmentBase getCurrentFragment() {
        String tag = BookStoreFragmentManager.getInstance().getTopFragmentTag();
        BookStoreFragmentBase fragment = (BookStoreFragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
        // If the top tag matches no attached fragment, the last entry of getFragments is used, but
        // only when it is a BookStoreFragmentBase; otherwise null is returned and callers do
        // nothing.
        if (fragment == null) {
            // Fall back to the most recently added fragment
            int size = getSupportFragmentManager().getFragments().size();
            if (size > 0) {
                Fragment temp = getSupportFragmentManager().getFragments().get(size - 1);
                if (temp instanceof BookStoreFragmentBase) {
                    fragment = (BookStoreFragmentBase) temp;
                }
            }
        }
        return fragment;
    }

    @Override
    public void refreshGuesture() {
        APP.runOnUiThread(() -> updateSwipeGestureEnable());
    }

    @Override
    public void removeTopFragment() {
        APP.runOnUiThread(() -> popTopFragment());
    }

    private void popTopFragment() {
        // With one or zero fragments left, popping would leave the screen empty, so the activity
        // finishes without animation instead.
        if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
            finishNoAnim();
        } else {
            if (getCurrentFragment() == null)
                return;
            // The manager's stack and the support back stack are popped together; a failing
            // popBackStack is only printed, and the manager's pop is not undone.
            BookStoreFragmentManager.getInstance().popFragment();
            try {
                getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Re-checks swipe-back after the count drops, e.g. going from 2 to 1 fragment enables
            // it.
            refreshGuesture();
        }
    }

    private void updateSwipeGestureEnable() {
        if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
            setGuestureEnable(true);
        } else {
            setGuestureEnable(false);
        }
    }
}
