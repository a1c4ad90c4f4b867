/*
 * Binds activity_detail_comment_layout, a layout whose only bound view is its FrameLayout root.
 * inflate produces the root and bind wraps it. The root is exposed twice, as rootView and as
 * detailCommentContainer, and both fields hold the same object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding class for the layout file <code>activity_detail_comment_layout.xml</code>.
 */
public final class ActivityDetailCommentLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same reference as rootView when built by bind; no lookup by id is made for it.
     */
    @NonNull
    public final FrameLayout detailCommentContainer;

    public ActivityDetailCommentLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout detailCommentContainer) {
        this.rootView = rootView;
        this.detailCommentContainer = detailCommentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching happens next, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_detail_comment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailCommentLayoutBinding bind(@NonNull View rootView) {
        // With no child lookups there is no id to report, so a null root is rejected by this
        // explicit check, with rootView as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout; the container variable then
        // aliases the root.
        FrameLayout detailCommentContainer = (FrameLayout) rootView;

        return new ActivityDetailCommentLayoutBinding((FrameLayout) rootView, detailCommentContainer);
    }
}
