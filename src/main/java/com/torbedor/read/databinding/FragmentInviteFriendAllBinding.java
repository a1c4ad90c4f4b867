/*
 * Gives typed access to the six views of the fragment_invite_friend_all layout: a root
 * ConstraintLayout, a back image, a tab strip, a title, a divider and a ViewPager2. Both inflate
 * overloads inflate that layout and pass its root to bind; bind can also be called on a root
 * inflated elsewhere. bind looks up each child by resource ID and stops at the first one it cannot
 * find, throwing a NullPointerException that names that ID. So a binding object exists only when
 * every view was found, and its final fields are set once in the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public final class FragmentInviteFriendAllBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View vDivider;

    @NonNull
    public final ViewPager2 viewPager2;

    public FragmentInviteFriendAllBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull TabLayout tabLayout,
            @NonNull AppCompatTextView tvTitle, @NonNull View vDivider,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteFriendAllBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteFriendAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the root, so a given parent only shapes
        // its layout params and addView does the attaching. That addView throws if attachToParent
        // is true while parent is null.
        View root = inflater.inflate(R.layout.fragment_invite_friend_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteFriendAllBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_back;
            // The search covers the views below rootView. A null result breaks out of the block
            // with id still holding the ID that was searched, and the error path at the end turns
            // it into a resource name.
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new FragmentInviteFriendAllBinding((ConstraintLayout) rootView, ivBack,
                    tabLayout, tvTitle, vDivider, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
