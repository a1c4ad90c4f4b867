/*
 * Hosts the feedback screens in a single activity. On creation it reads an "id" string extra: if
 * the extra parses as an integer, it opens a detail fragment for that feedback id; otherwise, or
 * if parsing fails, it opens the main feedback fragment. Both fragments go into the feedback root
 * layout through the shared BookStoreFragmentManager singleton, which also receives every message
 * this activity handles. Back closes the activity once the support back stack holds at most one
 * entry, and pause and resume report this page's end and start to analytics.
 */
package com.torbedor.iReader.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.fragment.FeedbackMainFragment;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ActivityFeedBack extends CommonFragmentActivityBase
{
    @Override
    public void finish() {
        super.finish();
        // The slide-right animation is applied after super.finish so it replaces the default exit
        // transition, whether finish comes from Back or elsewhere.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is set ahead of super.onCreate so it is already false during the base class
        // setup; this activity then initializes the status bar itself with the white resource
        // color.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initBaseStatusBar(this, APP.getResColor(R.color.public_white), false);
        setContentView(R.layout.feedback_layout);
        Intent intent = getIntent();
        if (intent != null) {
            String id = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(id)) {
                try {
                    // A non-numeric id such as "abc" throws NumberFormatException, which is caught
                    // below and logged, and the code falls through to the main fragment.
                    int feedbackId = Integer.parseInt(id);
                    FeedbackDetailFragment detailFragment = new FeedbackDetailFragment();
                    Bundle args = new Bundle();
                    args.putInt("fb_id", feedbackId);
                    detailFragment.setArguments(args);
                    BookStoreFragmentManager.getInstance().addFragment(R.id.feedback_root_layout, detailFragment);
                    // Returning here keeps the main fragment from also being added into the same
                    // container.
                    return;
                } catch (Exception e) {
                    LOG.E("ActivityFeedback", e.getMessage());
                }
            }
        }
        FeedbackMainFragment mainFragment = new FeedbackMainFragment();
        BookStoreFragmentManager.getInstance().addFragment(R.id.feedback_root_layout, mainFragment);
    }

    @Override
    public void onHandleMessage(Message msg) {
        BookStoreFragmentManager.getInstance().handleMessage(msg);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        // With at most one back-stack entry, Back finishes the activity; deeper stacks, and every
        // other key, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && fm != null && fm.getBackStackEntryCount() <= 1) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_account_service_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_account_service_page");
        BEvent.umOnPageResume(this);
    }
}
