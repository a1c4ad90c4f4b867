/*
 * Binds the views of the book_list_more_item_new layout: a ConstraintLayout root holding a cover
 * card, a cover image and five text views. Both inflate methods inflate that layout and pass the
 * result to bind, which finds the seven child ids in order and builds the object only when all are
 * present. A missing id ends in a NullPointerException that names it, and a root that is not a
 * ConstraintLayout fails at the cast.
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

import com.torbedor.read.R;

public final class BookListMoreItemNewBinding implements ViewBinding {
    /**
     * The view given to bind; getRoot returns it, and the seven other fields were all found below
     * it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView cvCover;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHot;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRank;

    /**
     * Stores the arguments without checks, so a direct caller is responsible for passing non-null
     * views of the right layout.
     */
    public BookListMoreItemNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvCover, @NonNull ImageView ivCover, @NonNull TextView tvAuthor,
            @NonNull TextView tvDesc, @NonNull TextView tvHot, @NonNull TextView tvName,
            @NonNull TextView tvRank) {
        this.root = rootView;
        this.cvCover = cvCover;
        this.ivCover = ivCover;
        this.tvAuthor = tvAuthor;
        this.tvDesc = tvDesc;
        this.tvHot = tvHot;
        this.tvName = tvName;
        this.tvRank = tvRank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookListMoreItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListMoreItemNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike the one-argument form, a non-null parent here gives the root layout params from
        // that parent even when attachToParent is false.
        View root = inflater.inflate(R.layout.book_list_more_item_new, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListMoreItemNewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Checked in the order cv_cover, iv_cover, tv_author, tv_desc, tv_hot, tv_name,
            // tv_rank; if iv_cover and tv_rank are both missing, id stops at iv_cover and only
            // that id is named.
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
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_hot;
            TextView tvHot = ViewBindings.findChildViewById(rootView, id);
            if (tvHot == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout, matching the
            // root field's type.
            return new BookListMoreItemNewBinding((ConstraintLayout) rootView, cvCover, ivCover,
                    tvAuthor, tvDesc, tvHot, tvName, tvRank);
        }
        // Turns the numeric id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
