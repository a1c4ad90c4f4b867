/*
 * Binds one book entry of a leaderboard: a cover image and three text views for name, number and
 * tag, all inside a ConstraintLayout root. It can be inflated from
 * R.layout.book_store_item_leaderboard_item or applied to a view that already exists, which is how
 * BookStoreItemLeaderboard4ItemBinding reuses it for each of its four containers. bind fails with
 * a NullPointerException naming the first required view it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookStoreItemLeaderboardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvNum;

    @NonNull
    public final AppCompatTextView tvTag;

    public BookStoreItemLeaderboardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNum,
            @NonNull AppCompatTextView tvTag) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params; it becomes a child only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.book_store_item_leaderboard_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemLeaderboardItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups go in the order iv_cover, tv_name, tv_num, tv_tag; a root missing both tv_num
        // and tv_tag reports tv_num, because the break happens before tv_tag is searched.
        missingId: {
            id = R.id.iv_cover;
            ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new BookStoreItemLeaderboardItemBinding((ConstraintLayout) rootView, ivCover, tvName, tvNum, tvTag);
        }
        // Turns the failed id into its resource name so the exception shows a readable id, not a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
