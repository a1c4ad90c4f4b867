/*
 * Binds the record list and title bar of the feedback_detail_layout layout to final fields, with
 * the root cast to ZYShadowLinearLayout. Both inflate overloads end in bind. bind finds both
 * children by id in a fixed order, or fails with a NullPointerException naming the missing id.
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

public final class FeedbackDetailLayoutBinding implements ViewBinding {

    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final RecyclerView feedbackDetailRecordList;

    @NonNull
    public final ZYTitleBar publicTitle;

    /**
     * Stores the three references without checks; only objects built through bind are guaranteed
     * to have both children present.
     */
    public FeedbackDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
                                        @NonNull RecyclerView feedbackDetailRecordList,
                                        @NonNull ZYTitleBar publicTitle) {
        this.rootView = rootView;
        this.feedbackDetailRecordList = feedbackDetailRecordList;
        this.publicTitle = publicTitle;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; with true, addView fails with a
     * NullPointerException.
     */
    @NonNull
    public static FeedbackDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root that bind expects,
        // and parent only shapes its layout params.
        View root = inflater.inflate(R.layout.feedback_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackDetailLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The list is looked up before the title bar, so when both are absent the error
            // reports feedback_detail_record_list.
            id = R.id.feedback_detail_record_list;
            RecyclerView feedbackDetailRecordList = ViewBindings.findChildViewById(rootView, id);
            if (feedbackDetailRecordList == null) {
                break missingId;
            }

            id = R.id.public_title;
            ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
            if (publicTitle == null) {
                break missingId;
            }

            // Casting the root to ZYShadowLinearLayout happens last; any other root class raises
            // ClassCastException here once both children were found.
            return new FeedbackDetailLayoutBinding((ZYShadowLinearLayout) rootView, feedbackDetailRecordList,
                    publicTitle);
        }
        // Converts the integer id left in id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
