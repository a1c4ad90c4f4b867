/*
 * Holds ready references to the views of the pop_welfare layout: an ImageView at iv_close and five
 * TextViews under a LinearLayout root. The inflate overloads inflate the layout and pass its root
 * to bind, which resolves each child by id and builds the binding, or throws if one is missing or
 * the root is not a LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PopWelfareBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    @NonNull public final ImageView ivClose;

    /**
     * mbtnAction and mbtnExit are typed as TextView, so bind accepts any TextView, including
     * subclasses, at mbtn_action and mbtn_exit.
     */
    @NonNull public final TextView mbtnAction;

    @NonNull public final TextView mbtnExit;

    @NonNull public final TextView tvDesc;

    @NonNull public final TextView tvTips;

    @NonNull public final TextView tvTitle;

    public PopWelfareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
        @NonNull TextView mbtnAction, @NonNull TextView mbtnExit, @NonNull TextView tvDesc,
        @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.mbtnAction = mbtnAction;
        this.mbtnExit = mbtnExit;
        this.tvDesc = tvDesc;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWelfareBinding bind(@NonNull View rootView) {
        int id;
        // The six ids are checked in the order iv_close, mbtn_action, mbtn_exit, tv_desc, tv_tips,
        // tv_title. The first absent one ends the search, and its id goes into the exception
        // message; for example, a missing tv_desc means tv_tips and tv_title are never looked up.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.mbtn_action;
            TextView mbtnAction = ViewBindings.findChildViewById(rootView, id);
            if (mbtnAction == null) {
                break missingId;
            }

            id = R.id.mbtn_exit;
            TextView mbtnExit = ViewBindings.findChildViewById(rootView, id);
            if (mbtnExit == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new PopWelfareBinding((LinearLayout) rootView, ivClose, mbtnAction, mbtnExit,
                tvDesc, tvTips, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so root layout attributes that need a parent are not applied
        // and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root, not the parent; attaching happens
        // only when attachToParent is true, and it fails at addView if parent is null.
        View root = inflater.inflate(R.layout.pop_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
