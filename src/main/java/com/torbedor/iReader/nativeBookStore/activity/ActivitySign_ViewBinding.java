/*
 * Binds ActivitySign's views in the Butter Knife way. It looks up each view by id, stores it in
 * the activity's fields, and hooks the vouchers layer and the all-tasks text to the activity's
 * toVouchers and toTasks methods. unbind reverses this once, nulling those fields and removing
 * both click listeners.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

/**
 * 签到页面(ActivitySign)ViewBinding
 */

public class ActivitySign_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    public ActivitySign target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    public View vouchersLayer;
    public View allTasksLayer;

    @UiThread
    public ActivitySign_ViewBinding(ActivitySign target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySign_ViewBinding(final ActivitySign target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the given class; the quoted text names the field in that error.
        target.mZYTitleBar = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'mZYTitleBar'", ZYTitleBar.class);
        target.mSavAvatar = Utils.findRequiredViewAsType(source, R.id.sav_avatar, "field 'mSavAvatar'", SlideAccountView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvIVouchersNum = Utils.findRequiredViewAsType(source, R.id.tv_ivouchers_num, "field 'mTvIVouchersNum'", TextView.class);
        target.mGPTasks = Utils.findRequiredViewAsType(source, R.id.gp_tasks, "field 'mGPTasks'", Group.class);
        target.mLLTasks = Utils.findRequiredViewAsType(source, R.id.ll_tasks, "field 'mLLTasks'", LinearLayout.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view_id, "field 'mBannerView'", ImageWithDelete.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layer_ivouchers, "method 'toVouchers'");
        vouchersLayer = view;
        // The debouncing listener ignores extra taps that arrive in quick succession, so one burst
        // of taps calls toVouchers once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toVouchers();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_tasks, "method 'toTasks'");
        allTasksLayer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTasks();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySign target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind throws at the null check instead of
        // reaching the already-nulled click views.
        this.target = null;

        target.mZYTitleBar = null;
        target.mSavAvatar = null;
        target.mTvUserName = null;
        target.mTvIVouchersNum = null;
        target.mGPTasks = null;
        target.mLLTasks = null;
        target.mBannerView = null;

        vouchersLayer.setOnClickListener(null);
        vouchersLayer = null;
        allTasksLayer.setOnClickListener(null);
        allTasksLayer = null;
    }
}
