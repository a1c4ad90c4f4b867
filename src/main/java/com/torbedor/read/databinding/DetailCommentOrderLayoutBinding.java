/*
 * Binds the detail_comment_order_layout, a RelativeLayout root with three TextViews whose ids name
 * author, hot and time comment conditions. inflate builds the view and delegates to bind. bind
 * looks up the three children in that order and throws NullPointerException naming the first
 * missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DetailCommentOrderLayoutBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView commentAuthorCondition;

    @NonNull
    public final TextView commentHotCondition;

    @NonNull
    public final TextView commentTimeCondition;

    public DetailCommentOrderLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView commentAuthorCondition, @NonNull TextView commentHotCondition,
            @NonNull TextView commentTimeCondition) {
        this.rootView = rootView;
        this.commentAuthorCondition = commentAuthorCondition;
        this.commentHotCondition = commentHotCondition;
        this.commentTimeCondition = commentTimeCondition;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailCommentOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailCommentOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attaching is done below by addView.
        // Because of that, attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.detail_comment_order_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailCommentOrderLayoutBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the error after the block can name it. For example, with
        // comment_author_condition present but comment_hot_condition absent, the exception names
        // comment_hot_condition, and comment_time_condition is never looked up.
        int id;
        missingId: {
            id = R.id.comment_author_condition;
            TextView commentAuthorCondition = ViewBindings.findChildViewById(rootView, id);
            if (commentAuthorCondition == null) {
                break missingId;
            }

            id = R.id.comment_hot_condition;
            TextView commentHotCondition = ViewBindings.findChildViewById(rootView, id);
            if (commentHotCondition == null) {
                break missingId;
            }

            id = R.id.comment_time_condition;
            TextView commentTimeCondition = ViewBindings.findChildViewById(rootView, id);
            if (commentTimeCondition == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new DetailCommentOrderLayoutBinding((RelativeLayout) rootView,
                    commentAuthorCondition, commentHotCondition, commentTimeCondition);
        }
        // getResourceName turns the numeric id into its full resource name for the message. This
        // line is reached only by a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
