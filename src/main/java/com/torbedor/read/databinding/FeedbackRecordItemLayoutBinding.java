/*
 * Binds one feedback history entry: a LinearLayout root with a content TextView and a time
 * TextView. inflate produces the root, and bind resolves the two TextViews in order, content
 * first. bind throws with the id of the first one it cannot find, so no binding is returned with a
 * missing field.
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
 * Feedback history record items.
 */
public final class FeedbackRecordItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView feedbackItemContent;

    @NonNull
    public final TextView feedbackItemTime;

    public FeedbackRecordItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView feedbackItemContent, @NonNull TextView feedbackItemTime) {
        this.rootView = rootView;
        this.feedbackItemContent = feedbackItemContent;
        this.feedbackItemTime = feedbackItemTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so no layout params are generated for the root and it is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // addView does the attaching, never the inflater, so attachToParent true with a null
        // parent fails there.
        View root = inflater.inflate(R.layout.feedback_record_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackRecordItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Breaks out with id set to the first view that is missing.
            id = R.id.feedback_item_content;
            TextView feedbackItemContent = ViewBindings.findChildViewById(rootView, id);
            if (feedbackItemContent == null) {
                break missingId;
            }

            id = R.id.feedback_item_time;
            // Looked up only after the content view is found, so if both are missing the message
            // names feedback_item_content.
            TextView feedbackItemTime = ViewBindings.findChildViewById(rootView, id);
            if (feedbackItemTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new FeedbackRecordItemLayoutBinding((LinearLayout) rootView, feedbackItemContent,
                    feedbackItemTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
