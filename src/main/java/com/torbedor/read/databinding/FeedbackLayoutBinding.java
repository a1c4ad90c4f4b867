/*
 * Wraps the feedback page's root layout, a FragmentFrameLayout, and looks up no child views. bind
 * casts the root once and stores it in both fields, so rootView and feedbackRootLayout are the
 * same object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

/**
 * Root layout of the feedback page.
 */
public final class FeedbackLayoutBinding implements ViewBinding {
    @NonNull
    public final FragmentFrameLayout rootView;

    @NonNull
    public final FragmentFrameLayout feedbackRootLayout;

    public FeedbackLayoutBinding(@NonNull FragmentFrameLayout rootView,
            @NonNull FragmentFrameLayout feedbackRootLayout) {
        this.rootView = rootView;
        this.feedbackRootLayout = feedbackRootLayout;
    }

    @Override
    @NonNull
    public FragmentFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.feedback_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackLayoutBinding bind(@NonNull View rootView) {
        // A null root is rejected here, because the casts below would pass null through without
        // failing and the binding would hold null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        FragmentFrameLayout feedbackRootLayout = (FragmentFrameLayout) rootView;
        return new FeedbackLayoutBinding((FragmentFrameLayout) rootView, feedbackRootLayout);
    }
}
