/*
 * Wraps the forget_password_item layout so callers get its image and text views through typed
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each required child by ID and builds the binding, and it can also be called
 * directly on a root that is already inflated.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * forget_password_item 布局的 ViewBinding。
 */
public final class ForgetPasswordItemBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts whatever root it receives to RelativeLayout, so a root of
     * another type fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView forgetPasswordImageview;

    @NonNull
    public final TextView forgetPasswordTextview;

    public ForgetPasswordItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView forgetPasswordImageview, @NonNull TextView forgetPasswordTextview) {
        this.rootView = rootView;
        this.forgetPasswordImageview = forgetPasswordImageview;
        this.forgetPasswordTextview = forgetPasswordTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForgetPasswordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgetPasswordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can turn the root's XML layout attributes into
        // layout params. Attaching is left to the next step, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.forget_password_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForgetPasswordItemBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so the exception message names the exact ID
        // that was missing. Lookups run in field order, and the first absent view stops the bind
        // before any binding is created.
        int id = R.id.forget_password_imageview;
        ImageView forgetPasswordImageview = ViewBindings.findChildViewById(rootView, id);
        if (forgetPasswordImageview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.forget_password_textview;
        TextView forgetPasswordTextview = ViewBindings.findChildViewById(rootView, id);
        if (forgetPasswordTextview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ForgetPasswordItemBinding((RelativeLayout) rootView, forgetPasswordImageview, forgetPasswordTextview);
    }
}
