/*
 * Base for book-store fragments that routes the back key through BookStoreFragmentManager and
 * checks whether its tag is the manager's current one.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.KeyEvent;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;

public abstract class BookStoreFragmentBase extends CommonFragmentBase {
    public final static String NAV_DATA_KEY = "NAV_DATA";
    public static final int DEFAULT_TYPE = 2;

    public boolean isCurrentFragment() {
        return fragmentTag != null && fragmentTag.equals(BookStoreFragmentManager.getInstance().getCurrentFragmentTag());
    }


    @Override
    public boolean handleBackKey(int fromKey, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!Util.doubleClickFilter(0)) {
                if (BookStoreFragmentManager.getInstance().goBack()) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }
}
