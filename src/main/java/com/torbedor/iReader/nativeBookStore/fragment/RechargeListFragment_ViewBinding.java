/*
 * Connects a fragment to five views from its layout with ButterKnife, and later detaches them. The
 * constructor finds each view by id under the given root view and stores it in the fragment's
 * field of the same name. unbind() then sets those fields and the stored target to null, so it can
 * succeed only once per binding.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class RechargeListFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment until unbind() runs; null here means the bindings have already been
     * cleared.
     */
    public RechargeListFragment target;

    @UiThread
    public RechargeListFragment_ViewBinding(RechargeListFragment target, View source) {
        this.target = target;

        // The quoted field name goes into the exception ButterKnife throws when a required id is
        // missing or has the wrong view type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mChargeListContent = Utils.findRequiredViewAsType(source, R.id.charge_list, "field 'mChargeListContent'", ConstraintLayout.class);
        target.mZYTitleBar = Utils.findRequiredViewAsType(source, R.id.public_top, "field 'mZYTitleBar'", ZYTitleBar.class);
        target.mTvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tips, "field 'mTvRechargeTips'", TextView.class);
        target.mFLReminderRoot = Utils.findRequiredViewAsType(source, R.id.fl_reminder_root, "field 'mFLReminderRoot'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so a second unbind() call
        // fails the check below.
        RechargeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the views, in the same order they were bound.
        target.mSwipeRefreshLayout = null;
        target.mChargeListContent = null;
        target.mZYTitleBar = null;
        target.mTvRechargeTips = null;
        target.mFLReminderRoot = null;
    }
}
