/*
 * Hosts a single book-store fragment, either a recommend page or a comment detail page, keyed by
 * the intent's topicId. The BookStoreFragmentManager singleton is initialised in onCreate and
 * released by both finish paths. It generates the fragment tags and tracks the top one, which
 * getCurrentFragment uses to route messages and key events. removeTopFragment pops the top
 * fragment, or closes the screen when one or none is left. refreshGuesture enables the swipe
 * gesture only while at most one fragment is tracked.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.FragmentRecommend;

import java.util.List;

public class ActivityCommentDetail extends FragmentActivityBase {

    /**
     * Looks up the fragment by the manager's top tag. If that fails, it falls back to the last
     * entry in the support manager's list, as long as it is a BookStoreFragmentBase; with 3
     * fragments it tries index 2. Otherwise it returns null.
     */
    public BookStoreFragmentBase getCurrentFragment() {
        String tag = BookStoreFragmentManager.getInstance().getTopTag();
        BookStoreFragmentBase currentFragment = (BookStoreFragmentBase)
                getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment == null) {
            int backCount = getSupportFragmentManager().getFragments().size();
            if (backCount > 0) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                Fragment last = fragments.get(backCount - 1);
                if (last instanceof BookStoreFragmentBase) {
                    currentFragment = (BookStoreFragmentBase) last;
                }
            }
        }
        return currentFragment;
    }

    @Override
    public void finish() {
        // Both finish and finishNoAnim release the manager after the base finish, so the state set
        // up by init is not kept past this screen.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        BookStoreFragmentManager.getInstance().release();
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        BookStoreFragmentManager.getInstance().release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Initialised before super.onCreate and before any tag is generated below.
        BookStoreFragmentManager.getInstance().init();
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_comment_layout);
        BookStoreFragmentBase fragment;
        boolean isGotoRecommend = getIntent().getBooleanExtra("isGoToRecommend", false);
        // The recommend variant starts with the swipe gesture disabled.
        if (isGotoRecommend) {
            fragment = new FragmentRecommend();
            setGuestureEnable(false);
        } else {
            fragment = new DetailCommentFragment();
        }
        String topicId = getIntent().getStringExtra("topicId");
        // Without a topicId the screen finishes at once and no fragment is added; finish still
        // releases the manager.
        if (TextUtils.isEmpty(topicId)) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId);
        bundle.putBoolean("isNeedLoadSystemBar", false);
        boolean isComplete = getIntent().getBooleanExtra("isComplete", false);
        bundle.putBoolean("isComplete", isComplete);
        fragment.setArguments(bundle);
        // The tag comes from the same manager whose top tag getCurrentFragment later looks up.
        fragment.setFragmentTag(BookStoreFragmentManager.getInstance().generateTag());
        BookStoreFragmentManager.getInstance().addFragment(R.id.detail_comment_container, fragment);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // If there is no current fragment, the message is dropped.
        if(getCurrentFragment()!= null){
            getCurrentFragment().onHandleMessage(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The fragment gets the key first. The activity handles it only when the fragment returns
        // false.
        ret = dispatchKeyToFragment(keyCode, event);
        if (!ret) {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private boolean dispatchKeyToFragment(int keyCode, KeyEvent event) {
        boolean ret = false;

        BookStoreFragmentBase fragment = getCurrentFragment();
        if (fragment != null) {
            ret = fragment.handleKeyDown(keyCode, event);
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public void removeTopFragment() {
        APP.runOnUi(() -> {
            // With one or no tracked fragments left, the screen closes without animation instead
            // of popping.
            if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                finishNoAnim();
            } else {

                BookStoreFragmentBase fg = getCurrentFragment();
                if (fg == null)
                    return;

                // The manager's own stack is popped before the support back stack. Any exception
                // from popBackStack is only printed.
                BookStoreFragmentManager.getInstance().popTop();

                try {
                    getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshGuesture();
            }
        });
    }
    @Override
    public void refreshGuesture() {
        APP.runOnUi(() -> {
            // One fragment enables the gesture; two or more disable it.
            if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                setGuestureEnable(true);
            } else {
                setGuestureEnable(false);
            }
        });
    }
}
