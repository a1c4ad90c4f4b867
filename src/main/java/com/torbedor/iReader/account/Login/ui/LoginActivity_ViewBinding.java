/*
 * Binds two views of a LoginActivity to its fields and sends their clicks to the activity's
 * handlers, following Butter Knife's Unbinder contract. The constructor finds each view under a
 * root view, stores it on the target and in this object, and attaches a debouncing click listener.
 * unbind reverses all of this and may run only once.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbedor.read.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    public View skipView;

    public View huaweiLoginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.login_new_skip, "field 'mSkipTv' and method 'onClickSkip'");
        target.mSkipTv = Utils.castView(view, R.id.login_new_skip, "field 'mSkipTv'", TextView.class);
        // Kept here so unbind can still reach the view after the target's field is cleared.
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSkip(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_huawei, "field 'mTvHWLogin' and method 'onClickHuawei'");
        // Stored as a plain View, so no cast is done here.
        target.mTvHWLogin = view;
        huaweiLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHuawei(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Nulling target first makes a second unbind call fail fast instead of clearing views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSkipTv = null;
        target.mTvHWLogin = null;

        skipView.setOnClickListener(null);
        skipView = null;
        huaweiLoginView.setOnClickListener(null);
        huaweiLoginView = null;
    }
}
