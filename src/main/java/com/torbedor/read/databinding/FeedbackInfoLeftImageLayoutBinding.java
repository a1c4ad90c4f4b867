/*
 * Binds an account view and a photo ImageView from the feedback_info_left_image_layout layout,
 * rooted in a LinearLayout, to final fields. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves both children by id and throws a NullPointerException naming the
 * first one it cannot find.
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

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class FeedbackInfoLeftImageLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SlideAccountView feedbackUserAvatar;

    @NonNull
    public final ImageView feedbackUserPhotoIv;

    /**
     * No checks here; the constructor trusts its caller, and only bind guarantees both views
     * exist.
     */
    public FeedbackInfoLeftImageLayoutBinding(@NonNull LinearLayout rootView,
                                               @NonNull SlideAccountView feedbackUserAvatar,
                                               @NonNull ImageView feedbackUserPhotoIv) {
        this.rootView = rootView;
        this.feedbackUserAvatar = feedbackUserAvatar;
        this.feedbackUserPhotoIv = feedbackUserPhotoIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackInfoLeftImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; a null parent with true reaches
     * addView and throws.
     */
    @NonNull
    public static FeedbackInfoLeftImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the layout root itself, which is what bind
        // needs to cast.
        View root = inflater.inflate(R.layout.feedback_info_left_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackInfoLeftImageLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The avatar is checked before the photo, so if both are missing the message names
            // feedback_user_avatar.
            id = R.id.feedback_user_avatar;
            SlideAccountView feedbackUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (feedbackUserAvatar == null) {
                break missingId;
            }

            id = R.id.feedback_user_photo_iv;
            ImageView feedbackUserPhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (feedbackUserPhotoIv == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both lookups succeed, so a root of another
            // class fails here with ClassCastException.
            return new FeedbackInfoLeftImageLayoutBinding((LinearLayout) rootView, feedbackUserAvatar,
                    feedbackUserPhotoIv);
        }
        // The id that failed is turned into its full resource name so the exception names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
