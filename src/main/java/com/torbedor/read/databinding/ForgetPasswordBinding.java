/*
 * Binds the forget_password layout, a RelativeLayout root holding a GridView, an ImageView, a
 * LinearLayout and two TextViews, each found by id. bind searches for them in the order the fields
 * are declared and throws a NullPointerException naming the first one it cannot find, so a binding
 * is built only when all five are present. Both inflate overloads inflate the layout and end in
 * bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ForgetPasswordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final GridView forgetPasswordGridview;

    @NonNull
    public final ImageView ivBackForgetPassword;

    @NonNull
    public final LinearLayout llForgetPassword;

    @NonNull
    public final TextView tvForgetPassword;

    @NonNull
    public final TextView tvForgetRemind;

    /**
     * The constructor only stores its arguments and checks nothing; bind is what ensures every
     * view is non-null before calling it.
     */
    public ForgetPasswordBinding(@NonNull RelativeLayout rootView,
            @NonNull GridView forgetPasswordGridview, @NonNull ImageView ivBackForgetPassword,
            @NonNull LinearLayout llForgetPassword, @NonNull TextView tvForgetPassword,
            @NonNull TextView tvForgetRemind) {
        this.rootView = rootView;
        this.forgetPasswordGridview = forgetPasswordGridview;
        this.ivBackForgetPassword = ivBackForgetPassword;
        this.llForgetPassword = llForgetPassword;
        this.tvForgetPassword = tvForgetPassword;
        this.tvForgetRemind = tvForgetRemind;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForgetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. If ll_forget_password is missing, the first two
        // views are found, the block breaks with id equal to R.id.ll_forget_password, and the last
        // two lookups are skipped.
        missingId: {
            id = R.id.forget_password_gridview;
            GridView forgetPasswordGridview = ViewBindings.findChildViewById(rootView, id);
            if (forgetPasswordGridview == null) {
                break missingId;
            }

            id = R.id.iv_back_forget_password;
            ImageView ivBackForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivBackForgetPassword == null) {
                break missingId;
            }

            id = R.id.ll_forget_password;
            LinearLayout llForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (llForgetPassword == null) {
                break missingId;
            }

            id = R.id.tv_forget_password;
            TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPassword == null) {
                break missingId;
            }

            id = R.id.tv_forget_remind;
            TextView tvForgetRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetRemind == null) {
                break missingId;
            }

            return new ForgetPasswordBinding((RelativeLayout) rootView, forgetPasswordGridview, ivBackForgetPassword, llForgetPassword, tvForgetPassword, tvForgetRemind);
        }
        // getResourceName expands the numeric id into its package-qualified resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the returned root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so inflate returns the layout's own root
        // for bind rather than parent.
        View root = inflater.inflate(R.layout.forget_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
