/*
 * Binds the four views of ActivityRechargeIntermediate (pager, tabs, title bar, progress bar) to
 * its fields and clears them again. The one-argument constructor looks the views up under the
 * activity window's decor view. unbind nulls the fields and the target, and may be called only
 * once.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class ActivityRechargeIntermediate_ViewBinding implements Unbinder {
    public ActivityRechargeIntermediate target;

    @UiThread
    public ActivityRechargeIntermediate_ViewBinding(ActivityRechargeIntermediate activityRechargeIntermediate) {
        this(activityRechargeIntermediate, activityRechargeIntermediate.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of running twice.
        ActivityRechargeIntermediate activityRechargeIntermediate = this.target;
        if (activityRechargeIntermediate != null) {
            this.target = null;
            activityRechargeIntermediate.viewPager = null;
            activityRechargeIntermediate.tabLayout = null;
            activityRechargeIntermediate.titleBar = null;
            activityRechargeIntermediate.progressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public ActivityRechargeIntermediate_ViewBinding(ActivityRechargeIntermediate activityRechargeIntermediate, View view) {
        this.target = activityRechargeIntermediate;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type.
        activityRechargeIntermediate.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        activityRechargeIntermediate.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        activityRechargeIntermediate.titleBar = Utils.findRequiredViewAsType(view, R.id.public_top, "field 'mTitleView'", ZYTitleBar.class);
        // The progress bar id comes from a different generated R class than the other three.
        activityRechargeIntermediate.progressBar = Utils.findRequiredViewAsType(view, com.torbedor.read.storytube.R.id.md_progress, "field 'mProgressBar'", MaterialProgressBar.class);
    }
}
