/*
 * Binds the single-row layout that shows a feedback reply's time: a LinearLayout root with one
 * TextView. inflate creates the row and hands it to bind. With only one lookup, bind throws
 * directly and needs no labelled block.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Feedback reply time row.
 */
public final class FeedbackInfoTimeLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView feedbackReplyTimeTv;

    public FeedbackInfoTimeLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView feedbackReplyTimeTv) {
        this.rootView = rootView;
        this.feedbackReplyTimeTv = feedbackReplyTimeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackInfoTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created without a parent and left detached, so callers add it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackInfoTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params only. addView below does the attaching and
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.feedback_info_time_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackInfoTimeLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.feedback_reply_time_tv;
        TextView feedbackReplyTimeTv = ViewBindings.findChildViewById(rootView, id);
        if (feedbackReplyTimeTv == null) {
            // The message names the missing id, so a mismatch between layout and id points
            // straight at the view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast fails with ClassCastException if the root is not a LinearLayout.
        return new FeedbackInfoTimeLayoutBinding((LinearLayout) rootView, feedbackReplyTimeTv);
    }
}
