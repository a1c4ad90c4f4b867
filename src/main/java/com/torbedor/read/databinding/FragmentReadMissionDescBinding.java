/*
 * Binds the fragment_read_mission_desc layout, a FrameLayout root holding a title bar, a scroll
 * container, top and bottom constraint sections, three images and seven text views. The inflate
 * overloads create the tree and delegate to bind, which resolves fourteen children by ID in
 * declaration order and throws as soon as one is missing. The instance is a plain holder of final
 * references, read through its fields and getRoot.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentReadMissionDescBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clTop;

    /**
     * AppCompatImageView rather than ImageView: bind casts to this subclass, so a plain ImageView
     * under this ID would throw ClassCastException.
     */
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView ivBgDate;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final NestedScrollView svContainer;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSubDesc;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns all fifteen references without checks; bind is the path that first confirms each one
     * is non-null.
     */
    public FragmentReadMissionDescBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTop,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView ivBgDate,
            @NonNull ImageView ivTitle, @NonNull NestedScrollView svContainer,
            @NonNull ZYTitleBar titleBar, @NonNull TextView tvAction, @NonNull TextView tvDate,
            @NonNull TextView tvDesc, @NonNull TextView tvSubDesc, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clTop = clTop;
        this.imageView = imageView;
        this.ivBgDate = ivBgDate;
        this.ivTitle = ivTitle;
        this.svContainer = svContainer;
        this.titleBar = titleBar;
        this.tvAction = tvAction;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvSubDesc = tvSubDesc;
        this.tvSubTitle = tvSubTitle;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReadMissionDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReadMissionDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself; parent, when given, only supplies
        // layout parameters until addView below attaches it, and a true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_read_mission_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReadMissionDescBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId names the next view before each lookup, so breaking out reports the first one
        // not found; with cl_top missing the message is "Missing required view with ID: clTop"
        // even if later views are also absent.
        missingId: {
            missingId = "clBottom";
            ConstraintLayout clBottom = (ConstraintLayout) rootView.findViewById(R.id.cl_bottom);
            if (clBottom == null) {
                break missingId;
            }

            missingId = "clTop";
            ConstraintLayout clTop = (ConstraintLayout) rootView.findViewById(R.id.cl_top);
            if (clTop == null) {
                break missingId;
            }

            missingId = "imageView";
            AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            missingId = "ivBgDate";
            AppCompatImageView ivBgDate = (AppCompatImageView) rootView.findViewById(R.id.iv_bg_date);
            if (ivBgDate == null) {
                break missingId;
            }

            missingId = "ivTitle";
            // From here on, every lookup except title_bar takes its ID from
            // com.torbedor.read.storytube.R rather than the imported R, so those IDs must exist in
            // that class for this file to compile.
            ImageView ivTitle = (ImageView) rootView.findViewById(com.torbedor.read.storytube.R.id.iv_title);
            if (ivTitle == null) {
                break missingId;
            }

            missingId = "svContainer";
            NestedScrollView svContainer =
                    (NestedScrollView) rootView.findViewById(com.torbedor.read.storytube.R.id.sv_container);
            if (svContainer == null) {
                break missingId;
            }

            missingId = "titleBar";
            ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "tvAction";
            TextView tvAction = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_action);
            if (tvAction == null) {
                break missingId;
            }

            missingId = "tvDate";
            TextView tvDate = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            missingId = "tvDesc";
            TextView tvDesc = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }

            missingId = "tvSubDesc";
            TextView tvSubDesc = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_sub_desc);
            if (tvSubDesc == null) {
                break missingId;
            }

            missingId = "tvSubTitle";
            TextView tvSubTitle = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_sub_title);
            if (tvSubTitle == null) {
                break missingId;
            }

            missingId = "tvTips";
            TextView tvTips = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the root is cast to FrameLayout
            // here, so a layout with another root type throws ClassCastException after every child
            // has been found.
            return new FragmentReadMissionDescBinding((FrameLayout) rootView, clBottom, clTop,
                    imageView, ivBgDate, ivTitle, svContainer, titleBar, tvAction, tvDate, tvDesc,
                    tvSubDesc, tvSubTitle, tvTips, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
