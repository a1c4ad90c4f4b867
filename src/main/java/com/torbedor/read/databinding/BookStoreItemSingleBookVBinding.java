/*
 * Binds a section layout with a header text, a "more" text and image, and a LinearLayoutCompat
 * that holds book entries. inflate builds R.layout.book_store_item_single_book_v and passes the
 * root to bind. bind checks the four children in order and throws a NullPointerException naming
 * the first missing id. Otherwise it wraps them, with the ConstraintLayout root, in an immutable
 * holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookStoreItemSingleBookVBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat bookContainer;

    @NonNull
    public final AppCompatTextView tvStoreItemBar;

    @NonNull
    public final AppCompatTextView tvStoreItemMore;

    @NonNull
    public final ImageView tvStoreItemMoreImg;

    public BookStoreItemSingleBookVBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat bookContainer, @NonNull AppCompatTextView tvStoreItemBar,
            @NonNull AppCompatTextView tvStoreItemMore, @NonNull ImageView tvStoreItemMoreImg) {
        this.rootView = rootView;
        this.bookContainer = bookContainer;
        this.tvStoreItemBar = tvStoreItemBar;
        this.tvStoreItemMore = tvStoreItemMore;
        this.tvStoreItemMoreImg = tvStoreItemMoreImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemSingleBookVBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemSingleBookVBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent without attaching gives the root layout params that suit that parent;
        // with attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(R.layout.book_store_item_single_book_v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemSingleBookVBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Order is book_container, tv_store_item_bar, tv_store_item_more, tv_store_item_more_img;
        // a layout lacking only the "more" image passes three checks and then breaks with id set
        // to tv_store_item_more_img.
        missingId: {
            id = R.id.book_container;
            LinearLayoutCompat bookContainer = ViewBindings.findChildViewById(rootView, id);
            if (bookContainer == null) {
                break missingId;
            }

            id = R.id.tv_store_item_bar;
            AppCompatTextView tvStoreItemBar = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreItemBar == null) {
                break missingId;
            }

            id = R.id.tv_store_item_more;
            AppCompatTextView tvStoreItemMore = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreItemMore == null) {
                break missingId;
            }

            id = R.id.tv_store_item_more_img;
            ImageView tvStoreItemMoreImg = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreItemMoreImg == null) {
                break missingId;
            }

            // Returning from inside the labeled block skips the error path; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new BookStoreItemSingleBookVBinding((ConstraintLayout) rootView, bookContainer, tvStoreItemBar,
                    tvStoreItemMore, tvStoreItemMoreImg);
        }
        // Only a break reaches this point, so id always names a view that was looked up and not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
