/*
 * Connects an ActivityCloud's edit bar views to its fields and click handlers, and removes those
 * connections on unbind. The two-argument constructor looks up each view by id under the source
 * view. If a view is missing or has the wrong type, it fails with a message naming the field or
 * method. It then stores the views in the activity and attaches debounced listeners that call the
 * activity's handlers. The views that carry listeners are also kept here, so unbind can detach
 * them after the activity's fields are cleared.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbedor.read.R;

public class ActivityCloud_ViewBinding implements Unbinder {
    public ActivityCloud target;

    public View viewSelectAll;

    public View viewRemove;

    public View viewDone;

    @UiThread
    public ActivityCloud_ViewBinding(ActivityCloud target) {
        // The search root is the window's decor view, so the activity's layout must already be set
        // when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityCloud_ViewBinding(final ActivityCloud target, View source) {
        this.target = target;

        View view;
        target.mFlEditBar = Utils.findRequiredView(source, R.id.fl_edit_bar, "field 'mFlEditBar'");
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onSelectBtnClick'");
        target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        // Keeps its own reference so unbind can remove the listener after target.mTvSelectAll has
        // been set to null.
        viewSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'onRemoveBtnClick'");
        target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
        viewRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveBtnClick();
            }
        });
        // The done button only gets a listener and no activity field, so viewDone is the only
        // reference to it here.
        view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneBtnClick'");
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityCloud target = this.target;
        // Because target is set to null on the first call, a second unbind is detected and throws
        // instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlEditBar = null;
        target.mTvSelectAll = null;
        target.mTvRemove = null;

        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewRemove.setOnClickListener(null);
        viewRemove = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
