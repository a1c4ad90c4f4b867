/*
 * Hosts a stack of fragments that opens with VipAccountHomeFragment and is tracked by the
 * BookStoreFragmentManager singleton. That singleton is shared state: onCreate initializes it and
 * takes a fragment id from it, both finish paths clear it, and getCurrentFragment resolves the top
 * page by the tag it reports. Key presses go to the top fragment first. Removing a page pops the
 * manager's record and the fragment together, and the swipe gesture is re-evaluated against the
 * new count.
 */
package com.torbedor.iReader.account.vip;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import bc.ServiceCallback;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import he.PlayServiceUtil;

public class VipAccountHomeActivity extends FragmentActivityBase {

    /**
     * Returns false when there is no top fragment, so onKeyDown falls back to the activity's
     * default handling.
     */
    private boolean dispatchKeyToFragment(int keyCode, KeyEvent event) {
        BookStoreFragmentBase page = getCurrentFragment();
        if (page == null) {
            return false;
        }
        return page.handleBackKey(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing transition slides out to the right.
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
        // Detaches this activity's listener from the shared PlayServiceUtil instance as the
        // activity goes away.
        PlayServiceUtil.getInstance().setListener((ServiceCallback.Listener) null);

        // Clears the singleton's fragment records, which outlive this activity.
        BookStoreFragmentManager.getInstance().clear();
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        // Same clearing on the no-animation path, which removeTopFragment takes when only one page
        // remains.
        BookStoreFragmentManager.getInstance().clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees the flag during its own setup.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_fragment_main);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        View contentView = window.getDecorView().findViewById(android.R.id.content);
        contentView.setPadding(0, 0, 0, 0);

        // Must run before newFragmentId so the first page's id comes from freshly initialized
        // state.
        BookStoreFragmentManager.getInstance().init();
        CommonFragmentBase page = new VipAccountHomeFragment();
        page.setFragmentId(BookStoreFragmentManager.getInstance().newFragmentId());
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page, page.getFragmentTag()).addToBackStack(null).commitAllowingStateLoss();
        refreshGuesture();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (dispatchKeyToFragment(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        BEvent.umOnPageEnd("me_myvip_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_myvip_page");
        BEvent.umOnPageResume(this);
    }

    @Override
    public void refreshGuesture() {
        // A count of 1 enables the gesture, and a count of 2 or more disables it.
        setGuestureEnable(BookStoreFragmentManager.getInstance().getFragmentCount() <= 1);
    }

    @Override
    public void removeTopFragment() {
        // With one page left, the activity finishes rather than removing its only fragment.
        if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
            finishNoAnim();
        } else {
            BookStoreFragmentBase page = getCurrentFragment();
            // A missing fragment returns before popping, so the manager's stack stays unchanged.
            if (page == null) {
                return;
            }
            // The record is popped before the removal, so the next getCurrentFragment resolves the
            // page below.
            BookStoreFragmentManager.getInstance().popFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
            ft.remove(page).commitAllowingStateLoss();
            refreshGuesture();
        }
    }

    public BookStoreFragmentBase getCurrentFragment() {
        String currentTag = BookStoreFragmentManager.getInstance().getTopFragmentTag();
        // An empty or null tag means the manager has no pages, and null is returned.
        if (TextUtils.isEmpty(currentTag)) {
            return null;
        }
        BookStoreFragmentBase currentPage = (BookStoreFragmentBase) getSupportFragmentManager().findFragmentByTag(currentTag);
        return currentPage;
    }
}
