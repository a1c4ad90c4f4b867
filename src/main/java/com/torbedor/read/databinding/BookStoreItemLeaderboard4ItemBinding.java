/*
 * Holds typed references to a row layout that shows four book entries, each wrapped in its own
 * BookStoreItemLeaderboardItemBinding. The inflate overloads build the view tree from
 * R.layout.book_store_item_leaderboard_4_item and pass its root to bind. bind finds the four child
 * containers by id, binds each with the per-book binding and builds this object. A missing view
 * stops the process with a NullPointerException that names its id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookStoreItemLeaderboard4ItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BookStoreItemLeaderboardItemBinding bookItem1;

    @NonNull
    public final BookStoreItemLeaderboardItemBinding bookItem2;

    @NonNull
    public final BookStoreItemLeaderboardItemBinding bookItem3;

    @NonNull
    public final BookStoreItemLeaderboardItemBinding bookItem4;

    public BookStoreItemLeaderboard4ItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull BookStoreItemLeaderboardItemBinding bookItem1,
            @NonNull BookStoreItemLeaderboardItemBinding bookItem2,
            @NonNull BookStoreItemLeaderboardItemBinding bookItem3,
            @NonNull BookStoreItemLeaderboardItemBinding bookItem4) {
        this.rootView = rootView;
        this.bookItem1 = bookItem1;
        this.bookItem2 = bookItem2;
        this.bookItem3 = bookItem3;
        this.bookItem4 = bookItem4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemLeaderboard4ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemLeaderboard4ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater take layout params from it; the
        // view is attached below only on request, and then parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.book_store_item_leaderboard_4_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemLeaderboard4ItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // If book_item_1 and book_item_2 are found but book_item_3 is not, the break leaves id
        // equal to R.id.book_item_3, so the message names that id and book_item_4 is never looked
        // up.
        missingId: {
            id = R.id.book_item_1;
            View bookItem1 = ViewBindings.findChildViewById(rootView, id);
            if (bookItem1 == null) {
                break missingId;
            }
            // The nested bind throws on its own if this container lacks one of its required
            // children, so a failure there happens before book_item_2 is looked up.
            BookStoreItemLeaderboardItemBinding binding_bookItem1 = BookStoreItemLeaderboardItemBinding.bind(bookItem1);

            id = R.id.book_item_2;
            View bookItem2 = ViewBindings.findChildViewById(rootView, id);
            if (bookItem2 == null) {
                break missingId;
            }
            BookStoreItemLeaderboardItemBinding binding_bookItem2 = BookStoreItemLeaderboardItemBinding.bind(bookItem2);

            id = R.id.book_item_3;
            View bookItem3 = ViewBindings.findChildViewById(rootView, id);
            if (bookItem3 == null) {
                break missingId;
            }
            BookStoreItemLeaderboardItemBinding binding_bookItem3 = BookStoreItemLeaderboardItemBinding.bind(bookItem3);

            id = R.id.book_item_4;
            View bookItem4 = ViewBindings.findChildViewById(rootView, id);
            if (bookItem4 == null) {
                break missingId;
            }
            BookStoreItemLeaderboardItemBinding binding_bookItem4 = BookStoreItemLeaderboardItemBinding.bind(bookItem4);

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new BookStoreItemLeaderboard4ItemBinding((ConstraintLayout) rootView, binding_bookItem1,
                    binding_bookItem2, binding_bookItem3, binding_bookItem4);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
