/*
 * Routes this activity's lifecycle, fragment removal and key handling to the shared
 * BookStoreFragmentManager singleton. Creation and both finish paths notify the manager, fragment
 * removal is delegated to it, and a key press reaches the base activity only when the manager does
 * not consume it.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

public class CommonFragmentActivityBase extends FragmentActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookStoreFragmentManager.getInstance().onActivityCreate();
    }

    @Override
    public void removeTopFragment() {
        BookStoreFragmentManager.getInstance().removeTopFragment();
    }

    @Override
    public void removeTopFragmentNoAnim() {
        BookStoreFragmentManager.getInstance().popTopFragment(false);
    }

    @Override
    public void refreshGuesture() {
        // The swipe gesture stays on while the manager holds zero or one fragment; a count of 2 or
        // more turns it off.
        if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
            setGuestureEnable(true);
        } else {
            setGuestureEnable(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The manager is told before the base class finishes, on this animated path and on the
        // no-animation path alike.
        BookStoreFragmentManager.getInstance().onActivityFinish();
        super.finish();
    }

    @Override
    public void finishNoAnim() {
        BookStoreFragmentManager.getInstance().onActivityFinish();
        super.finishNoAnim();
    }
}
