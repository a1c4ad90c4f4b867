/*
 * Base for the VIP privilege pages. initViews binds the shared title bar, sets its title and makes
 * its left icon close the page, and the back key closes it the same way. Closing asks the hosting
 * VipHomeActivity to remove its top fragment. Subclasses inflate their layout first and then call
 * initViews.
 */
package com.torbedor.iReader.account.vip;

import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class VipPrivilegeCommonFragment extends BookStoreFragmentBase {

    public ZYTitleBar titleBar;


    @Override
    public String getPageName() {
        return null;
    }

    public void initViews() {
        // The lookup needs the subclass layout to be in place, which is why subclasses call
        // initViews only after inflating and attaching it.
        titleBar = (ZYTitleBar) findViewById(R.id.vip_public_title_bar);
        titleBar.adjustForStatusBar();
        titleBar.setTitleRes(R.string.vip_privilege_title_text);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
    }

    public void closeFragment() {
        // The cast throws ClassCastException if another activity hosts this fragment. The null and
        // isFinishing checks skip the removal once the fragment is detached or the activity is
        // closing.
        VipHomeActivity homeActivity = (VipHomeActivity) getActivity();
        if (homeActivity != null && !homeActivity.isFinishing()) {
            homeActivity.removeTopFragment();
        }
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back is consumed after closing the page, so the activity's own back handling does not
        // also run; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeFragment();
            return true;
        }
        return super.handleBackKey(keyCode, event);
    }
}
