/*
 * Gives typed access to the views of the store_item_view_hor_scrollable_top_n_item layout: a
 * ConstraintLayout root holding a CardView, an ImageView, three MaterialTextViews and a plain
 * TextView. Both inflate overloads build the layout and end in bind, which can also be called
 * alone on a root inflated elsewhere. bind searches for the six child ids in a fixed order and
 * either returns a binding with every field filled or throws naming the first id it could not
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class StoreItemViewHorScrollableTopNItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cvCover;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final MaterialTextView tvAuthor;

    @NonNull
    public final MaterialTextView tvHot;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final TextView tvRank;

    /**
     * Stores the views exactly as given, with no lookup or null check. A binding built here
     * directly does not get the guarantee bind gives, that each view was found under the root.
     */
    public StoreItemViewHorScrollableTopNItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvCover, @NonNull ImageView ivCover,
            @NonNull MaterialTextView tvAuthor, @NonNull MaterialTextView tvHot,
            @NonNull MaterialTextView tvName, @NonNull TextView tvRank) {
        this.rootView = rootView;
        this.cvCover = cvCover;
        this.ivCover = ivCover;
        this.tvAuthor = tvAuthor;
        this.tvHot = tvHot;
        this.tvName = tvName;
        this.tvRank = tvRank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemViewHorScrollableTopNItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreItemViewHorScrollableTopNItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only supplies layout params.
        // The root is added by hand below, so attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_top_n_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreItemViewHorScrollableTopNItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Every lookup first writes its id, so a break leaves id pointing at the view just found
        // missing, and the statements after the block read it. With cv_cover absent, id stays
        // R.id.cv_cover and the later lookups never run.
        missingId: {
            id = R.id.cv_cover;
            CardView cvCover = ViewBindings.findChildViewById(rootView, id);
            if (cvCover == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_author;
            MaterialTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_hot;
            MaterialTextView tvHot = ViewBindings.findChildViewById(rootView, id);
            if (tvHot == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException even when all six children are present.
            return new StoreItemViewHorScrollableTopNItemBinding((ConstraintLayout) rootView, cvCover,
                    ivCover, tvAuthor, tvHot, tvName, tvRank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
