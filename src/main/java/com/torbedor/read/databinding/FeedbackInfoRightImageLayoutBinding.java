/*
 * Wraps one inflated feedback reply layout whose root is a LinearLayout, keeping typed references
 * to its avatar CircleImageView and its photo ImageView. Both inflate overloads lead into bind.
 * bind looks up each child by id and throws if either one is absent, so a binding object exists
 * only once every field has been found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

/**
 * Feedback reply item with an avatar and a photo.
 */
public final class FeedbackInfoRightImageLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns; it is the same instance that bind
     * received.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CircleImageView feedbackIreaderAvatar;

    @NonNull
    public final ImageView feedbackIreaderPhotoIv;

    public FeedbackInfoRightImageLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView feedbackIreaderAvatar,
            @NonNull ImageView feedbackIreaderPhotoIv) {
        this.rootView = rootView;
        this.feedbackIreaderAvatar = feedbackIreaderAvatar;
        this.feedbackIreaderPhotoIv = feedbackIreaderPhotoIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackInfoRightImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackInfoRightImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to the inflater even when attaching, so parent only supplies layout
        // params here. The explicit addView below does the attaching, which means attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.feedback_info_right_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackInfoRightImageLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Breaks out with id set to the first view that is missing.
            id = R.id.feedback_ireader_avatar;
            CircleImageView feedbackIreaderAvatar = ViewBindings.findChildViewById(rootView, id);
            if (feedbackIreaderAvatar == null) {
                break missingId;
            }

            id = R.id.feedback_ireader_photo_iv;
            ImageView feedbackIreaderPhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (feedbackIreaderPhotoIv == null) {
                break missingId;
            }

            return new FeedbackInfoRightImageLayoutBinding((LinearLayout) rootView, feedbackIreaderAvatar,
                    feedbackIreaderPhotoIv);
        }
        // Reached only through a break, with id holding the first lookup that failed. For example,
        // a missing photo view puts the photo id's resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
