/*
 * Binds WeekUpdateFragment's view pager, tab layout and container from the source view in
 * ButterKnife style, so a missing view or wrong type fails in the constructor. unbind clears those
 * fields and the target reference, so a second call throws IllegalStateException.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public class WeekUpdateFragment_ViewBinding implements Unbinder {
    public WeekUpdateFragment target;

    @UiThread
    public WeekUpdateFragment_ViewBinding(WeekUpdateFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekUpdateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mContainer = null;
    }
}
