/*
 * Binds the two image views of the feedback_add_picture_item_layout layout, whose root is a
 * RelativeLayout, to final fields. Both inflate overloads inflate that layout and hand the root to
 * bind. bind looks up both views by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FeedbackAddPictureItemLayoutBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView feedbackPhotoDeleteIv;

    @NonNull
    public final ImageView feedbackPhotoIv;

    public FeedbackAddPictureItemLayoutBinding(@NonNull RelativeLayout rootView,
                                                @NonNull ImageView feedbackPhotoDeleteIv,
                                                @NonNull ImageView feedbackPhotoIv) {
        this.rootView = rootView;
        this.feedbackPhotoDeleteIv = feedbackPhotoDeleteIv;
        this.feedbackPhotoIv = feedbackPhotoIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackAddPictureItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, otherwise addView throws after
     * inflation.
     */
    @NonNull
    public static FeedbackAddPictureItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root, while a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.feedback_add_picture_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackAddPictureItemLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The delete image is checked first, so if both views are missing the message names
            // feedback_photo_delete_iv.
            id = R.id.feedback_photo_delete_iv;
            ImageView feedbackPhotoDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (feedbackPhotoDeleteIv == null) {
                break missingId;
            }

            id = R.id.feedback_photo_iv;
            ImageView feedbackPhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (feedbackPhotoIv == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after both lookups; a root of another class throws
            // ClassCastException here instead of the missing-view error.
            return new FeedbackAddPictureItemLayoutBinding((RelativeLayout) rootView, feedbackPhotoDeleteIv,
                    feedbackPhotoIv);
        }
        // The full resource name makes the message readable, ending in id/feedback_photo_iv when
        // only the second view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
