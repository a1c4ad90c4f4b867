/*
 * Wraps one book row of the book_list__clound_book_item_view layout, keeping its icon, name,
 * author, add and delete views and the RelativeLayout around the book details as typed fields.
 * inflate builds the row and hands it to bind. bind looks up the six children in a fixed order and
 * builds the binding only if all of them exist; otherwise it throws, naming the first absent id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookListCloundBookItemViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addButton;

    @NonNull
    public final TextView authorView;

    @NonNull
    public final ImageView bookIcon;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final RelativeLayout bookRoot;

    @NonNull
    public final TextView deleteButton;

    /**
     * The parameters follow the same order as the field declarations, and bind passes the found
     * views in that order.
     */
    public BookListCloundBookItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bookListCloundBookItemViewAdd,
            @NonNull TextView bookListCloundBookItemViewAuthor,
            @NonNull ImageView bookListCloundBookItemViewBookIcon,
            @NonNull TextView bookListCloundBookItemViewBookName,
            @NonNull RelativeLayout bookListCloundBookItemViewBookRoot,
            @NonNull TextView bookListCloundBookItemViewDelete) {
        this.rootView = rootView;
        this.addButton = bookListCloundBookItemViewAdd;
        this.authorView = bookListCloundBookItemViewAuthor;
        this.bookIcon = bookListCloundBookItemViewBookIcon;
        this.bookName = bookListCloundBookItemViewBookName;
        this.bookRoot = bookListCloundBookItemViewBookRoot;
        this.deleteButton = bookListCloundBookItemViewDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListCloundBookItemViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported. For example, if add is present but
            // author is missing, the break happens with id set to the author id, and the later
            // children are never searched.
            id = R.id.book_list__clound_book_item_view__add;
            TextView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.book_list__clound_book_item_view__author;
            TextView author = ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }

            id = R.id.book_list__clound_book_item_view__book_icon;
            ImageView bookIcon = ViewBindings.findChildViewById(rootView, id);
            if (bookIcon == null) {
                break missingId;
            }

            id = R.id.book_list__clound_book_item_view__book_name;
            TextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.book_list__clound_book_item_view__book_root;
            RelativeLayout bookRoot = ViewBindings.findChildViewById(rootView, id);
            if (bookRoot == null) {
                break missingId;
            }

            id = R.id.book_list__clound_book_item_view__delete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            // The root passed to bind must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new BookListCloundBookItemViewBinding((LinearLayout) rootView, add, author,
                    bookIcon, bookName, bookRoot, delete);
        }
        // Only a break reaches this point, so id is always the id of the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BookListCloundBookItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListCloundBookItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the row itself; the parent, when given, only supplies layout
        // params here.
        View root = inflater.inflate(R.layout.book_list__clound_book_item_view, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent would fail on this call.
            parent.addView(root);
        }
        return bind(root);
    }
}
