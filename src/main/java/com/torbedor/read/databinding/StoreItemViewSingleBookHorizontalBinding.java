/*
 * Gives typed access to the store_item_view_single_book_horizontal layout: a ConstraintLayout root
 * with a cover image, an icon, six text views and a plain View. Both inflate overloads build the
 * layout and finish in bind, which may also be given a root inflated elsewhere. bind looks up nine
 * child ids in a fixed order, stops at the first one it cannot find and throws naming it. A
 * binding returned by bind therefore has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewSingleBookHorizontalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivItemCover;

    @NonNull
    public final AppCompatImageView ivItemHotIcon;

    @NonNull
    public final TextView tvItemAuthor;

    @NonNull
    public final TextView tvItemBookName;

    @NonNull
    public final TextView tvItemCorner;

    @NonNull
    public final TextView tvItemDes;

    @NonNull
    public final AppCompatTextView tvItemHotCount;

    @NonNull
    public final AppCompatTextView tvItemTag;

    /**
     * Typed as a plain View, so the lookup below accepts a child of any view class for
     * view_item_hot_div.
     */
    @NonNull
    public final View viewItemHotDiv;

    /**
     * Assigns the ten views without checking them; only bind verifies that each one was found
     * under the root.
     */
    public StoreItemViewSingleBookHorizontalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivItemCover, @NonNull AppCompatImageView ivItemHotIcon,
            @NonNull TextView tvItemAuthor, @NonNull TextView tvItemBookName,
            @NonNull TextView tvItemCorner, @NonNull TextView tvItemDes,
            @NonNull AppCompatTextView tvItemHotCount, @NonNull AppCompatTextView tvItemTag,
            @NonNull View viewItemHotDiv) {
        this.rootView = rootView;
        this.ivItemCover = ivItemCover;
        this.ivItemHotIcon = ivItemHotIcon;
        this.tvItemAuthor = tvItemAuthor;
        this.tvItemBookName = tvItemBookName;
        this.tvItemCorner = tvItemCorner;
        this.tvItemDes = tvItemDes;
        this.tvItemHotCount = tvItemHotCount;
        this.tvItemTag = tvItemTag;
        this.viewItemHotDiv = viewItemHotDiv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemViewSingleBookHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreItemViewSingleBookHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so parent only provides layout params. addView below runs just
        // when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.store_item_view_single_book_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreItemViewSingleBookHorizontalBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the view that was not
        // found. If tv_item_des is missing, id is R.id.tv_item_des: the cover, icon, author, name
        // and corner lookups have already succeeded, and the hot count, tag and divider lookups
        // are skipped.
        missingId: {
            id = R.id.iv_item_cover;
            ShapeableImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
            if (ivItemCover == null) {
                break missingId;
            }

            id = R.id.iv_item_hot_icon;
            AppCompatImageView ivItemHotIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivItemHotIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_author;
            TextView tvItemAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAuthor == null) {
                break missingId;
            }

            // The id spelled tv_item_bookName, with its capital N, must match the layout exactly
            // for this lookup to succeed.
            id = R.id.tv_item_bookName;
            TextView tvItemBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemBookName == null) {
                break missingId;
            }

            id = R.id.tv_item_corner;
            TextView tvItemCorner = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCorner == null) {
                break missingId;
            }

            id = R.id.tv_item_des;
            TextView tvItemDes = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDes == null) {
                break missingId;
            }

            id = R.id.tv_item_hot_count;
            // The found view is cast to the variable's type at this assignment, so a child with
            // this id that is not an AppCompatTextView fails with ClassCastException.
            AppCompatTextView tvItemHotCount = ViewBindings.findChildViewById(rootView, id);
            if (tvItemHotCount == null) {
                break missingId;
            }

            id = R.id.tv_item_tag;
            AppCompatTextView tvItemTag = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTag == null) {
                break missingId;
            }

            id = R.id.view_item_hot_div;
            View viewItemHotDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewItemHotDiv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all nine lookups have passed.
            return new StoreItemViewSingleBookHorizontalBinding((ConstraintLayout) rootView,
                    ivItemCover, ivItemHotIcon, tvItemAuthor, tvItemBookName, tvItemCorner, tvItemDes,
                    tvItemHotCount, tvItemTag, viewItemHotDiv);
        }
        // getResourceName gives the package:type/name form, for example
        // com.torbedor.read:id/tv_item_tag when the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
