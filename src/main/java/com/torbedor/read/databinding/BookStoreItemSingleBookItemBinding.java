/*
 * Binds the layout for one book shown on its own: a cover image and text views for the author,
 * description, name and score inside a ConstraintLayout. The inflate overloads inflate
 * R.layout.book_store_item_single_book_item and delegate to bind. bind resolves each child by id
 * and fails fast with a NullPointerException naming the first one that is missing.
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

public final class BookStoreItemSingleBookItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView author;

    @NonNull
    public final AppCompatTextView bookDes;

    @NonNull
    public final AppCompatTextView bookName;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final AppCompatTextView score;

    public BookStoreItemSingleBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView author,
            @NonNull AppCompatTextView bookDes, @NonNull AppCompatTextView bookName,
            @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView score) {
        this.rootView = rootView;
        this.author = author;
        this.bookDes = bookDes;
        this.bookName = bookName;
        this.ivCover = ivCover;
        this.score = score;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemSingleBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemSingleBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; the view joins the parent below,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.book_store_item_single_book_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemSingleBookItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Checks go author, book_des, book_name, iv_cover, score, and id is updated before each
        // search; if book_name and score are both absent, the message names book_name.
        missingId: {
            id = R.id.author;
            AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }

            id = R.id.book_des;
            AppCompatTextView bookDes = ViewBindings.findChildViewById(rootView, id);
            if (bookDes == null) {
                break missingId;
            }

            id = R.id.book_name;
            AppCompatTextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            // iv_cover is the same id name the leaderboard entry uses, and the lookup searches
            // only this root's subtree, so the two layouts do not clash.
            id = R.id.iv_cover;
            ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.score;
            AppCompatTextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            // All five lookups succeeded here; the cast to ConstraintLayout still throws if the
            // root is of another type.
            return new BookStoreItemSingleBookItemBinding((ConstraintLayout) rootView, author, bookDes, bookName,
                    ivCover, score);
        }
        // Builds the message from the resource name of whichever id was last assigned before the
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
