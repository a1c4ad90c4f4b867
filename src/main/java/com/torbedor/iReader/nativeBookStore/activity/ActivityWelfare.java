package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * The welfare page (sign-in cards and tasks) in an activity of its own, for the builds and the
 * entries that don't go to the welfare tab. The intent's extras become the page's arguments.
 */
public class ActivityWelfare extends FragmentActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BookStoreFragmentManager.getInstance().onActivityCreate();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_store_container);
        if (savedInstanceState == null) {
            HomeNewWelfareFragment fragment = new HomeNewWelfareFragment();
            fragment.setArguments(getIntent().getExtras());
            fragment.setFragmentTag(BookStoreFragmentManager.getInstance().newFragmentTag());
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.fragment_container, fragment, fragment.getFragmentTag())
                    .commitAllowingStateLoss();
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
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        BookStoreFragmentManager.getInstance().onActivityFinish();
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        BookStoreFragmentManager.getInstance().onActivityFinish();
    }
}
