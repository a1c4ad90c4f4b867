/*
 * Looks up three views of the user-center fragment by id (the banner, the name tips text and the
 * check-in label) and stores them in its fields. It fails with a message naming the field when a
 * view is missing or of the wrong type. No listeners are attached, so unbind only resets the
 * fields to null.
 */
package com.torbedor.iReader.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;

public class HomeUserCenterFragment_ViewBinding implements Unbinder {
    public HomeUserCenterFragment target;

    @UiThread
    public HomeUserCenterFragment_ViewBinding(HomeUserCenterFragment target, View source) {
        this.target = target;

        target.mBannerReadMission = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerReadMission'", BannerLayout.class);
        target.mTvNameTips = Utils.findRequiredViewAsType(source, R.id.user_name_tips, "field 'mTvNameTips'", TextView.class);
        target.mDotTvCheckIn = Utils.findRequiredViewAsType(source, R.id.found_sign, "field 'mDotTvCheckIn'", DotLabelTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeUserCenterFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerReadMission = null;
        target.mTvNameTips = null;
        target.mDotTvCheckIn = null;
    }
}
