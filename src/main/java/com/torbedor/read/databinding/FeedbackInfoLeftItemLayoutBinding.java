/*
 * Binds an account view and a content TextView from the feedback_info_left_item_layout layout,
 * rooted in a LinearLayout, to final fields. Both inflate overloads inflate the layout and pass
 * the root to bind. bind finds both children by id, or throws a NullPointerException naming the
 * first id missing.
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

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class FeedbackInfoLeftItemLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SlideAccountView feedbackUserAvatar;

    @NonNull
    public final TextView feedbackUserItemContent;

    /**
     * Assigns the references without checks; the non-null promise holds only for objects produced
     * by bind.
     */
    public FeedbackInfoLeftItemLayoutBinding(@NonNull LinearLayout rootView,
                                              @NonNull SlideAccountView feedbackUserAvatar,
                                              @NonNull TextView feedbackUserItemContent) {
        this.rootView = rootView;
        this.feedbackUserAvatar = feedbackUserAvatar;
        this.feedbackUserItemContent = feedbackUserItemContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackInfoLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, or addView throws once inflation has
     * finished.
     */
    @NonNull
    public static FeedbackInfoLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so bind receives the layout root; the parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.feedback_info_left_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackInfoLeftItemLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The same feedback_user_avatar id is used in another layout, which works because each
            // lookup searches only below the rootView passed in.
            id = R.id.feedback_user_avatar;
            SlideAccountView feedbackUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (feedbackUserAvatar == null) {
                break missingId;
            }

            id = R.id.feedback_user_item_content;
            TextView feedbackUserItemContent = ViewBindings.findChildViewById(rootView, id);
            if (feedbackUserItemContent == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children are found; a different
            // root class raises ClassCastException here.
            return new FeedbackInfoLeftItemLayoutBinding((LinearLayout) rootView, feedbackUserAvatar,
                    feedbackUserItemContent);
        }
        // If the avatar was found but the content view was not, id holds
        // feedback_user_item_content and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
