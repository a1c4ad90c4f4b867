/*
 * Binds the feedback main page: a ZYShadowLinearLayout root containing a RecyclerView for the
 * history list and a ZYTitleBar. bind looks up the list and then the title bar, breaking out of
 * the labelled block at the first one not found so that the thrown message names that id. The root
 * is cast and stored twice, as rootView and as feedbackMainRootLayout, so both fields refer to one
 * view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Feedback main page
 */
public final class FeedbackMainLayoutBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final RecyclerView feedbackHistoryList;

    /**
     * Same instance as rootView, filled from the root itself rather than from a child lookup.
     */
    @NonNull
    public final ZYShadowLinearLayout feedbackMainRootLayout;

    @NonNull
    public final ZYTitleBar publicTitle;

    public FeedbackMainLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull RecyclerView feedbackHistoryList,
            @NonNull ZYShadowLinearLayout feedbackMainRootLayout, @NonNull ZYTitleBar publicTitle) {
        this.rootView = rootView;
        this.feedbackHistoryList = feedbackHistoryList;
        this.feedbackMainRootLayout = feedbackMainRootLayout;
        this.publicTitle = publicTitle;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout params. Attaching happens through addView
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.feedback_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackMainLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Breaks out with id set to the first view that is missing.
            id = R.id.feedback_history_list;
            RecyclerView feedbackHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (feedbackHistoryList == null) {
                break missingId;
            }

            // The cast happens between the two lookups. A root of the wrong type therefore throws
            // ClassCastException before the title bar is checked, even if that view is also
            // missing.
            ZYShadowLinearLayout feedbackMainRootLayout = (ZYShadowLinearLayout) rootView;

            id = R.id.public_title;
            ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
            if (publicTitle == null) {
                break missingId;
            }

            return new FeedbackMainLayoutBinding((ZYShadowLinearLayout) rootView, feedbackHistoryList,
                    feedbackMainRootLayout, publicTitle);
        }
        // Example: a layout without the title bar leaves id at R.id.public_title, and
        // getResourceName turns it into the readable resource name shown in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
