/*
 * Holds typed references into an inflated feedback record item whose root is a RelativeLayout: an
 * avatar ImageView and a TextView for reply content. Construction goes through inflate, which
 * inflates the layout and optionally adds it to a parent, and then through bind, which resolves
 * both children by id. A missing child ends in a NullPointerException naming that id, not in a
 * half-filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Feedback record item, user avatar and reply content view
 */
public final class FeedbackInfoRightItemLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed here as a plain ImageView, while the image reply item looks up the same
     * R.id.feedback_ireader_avatar as a CircleImageView.
     */
    @NonNull
    public final ImageView feedbackIreaderAvatar;

    @NonNull
    public final TextView feedbackReplyItemContent;

    public FeedbackInfoRightItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView feedbackIreaderAvatar, @NonNull TextView feedbackReplyItemContent) {
        this.rootView = rootView;
        this.feedbackIreaderAvatar = feedbackIreaderAvatar;
        this.feedbackReplyItemContent = feedbackReplyItemContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackInfoRightItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackInfoRightItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root. When attachToParent is true the root is added below,
        // and that call throws if parent is null.
        View root = inflater.inflate(R.layout.feedback_info_right_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackInfoRightItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Breaks out with id set to the first view that is missing.
            id = R.id.feedback_ireader_avatar;
            ImageView feedbackIreaderAvatar = ViewBindings.findChildViewById(rootView, id);
            if (feedbackIreaderAvatar == null) {
                break missingId;
            }

            id = R.id.feedback_reply_item_content;
            // Checked second, so if both children are missing the message names only the avatar
            // id, because the first failed lookup breaks out.
            TextView feedbackReplyItemContent = ViewBindings.findChildViewById(rootView, id);
            if (feedbackReplyItemContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, and it runs
            // only after both lookups have succeeded.
            return new FeedbackInfoRightItemLayoutBinding((RelativeLayout) rootView, feedbackIreaderAvatar,
                    feedbackReplyItemContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
