/*
 * Binds a layout whose root is a single MaterialTextView, so the binding's only view field and its
 * root are the same object. bind does no child lookups; it checks for null and casts.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

import java.util.Objects;

public final class BookStoreItemLeaderboardTopItemBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView tvName;

    public BookStoreItemLeaderboardTopItemBinding(@NonNull MaterialTextView rootView,
            @NonNull MaterialTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemLeaderboardTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemLeaderboardTopItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.book_store_item_leaderboard_top_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemLeaderboardTopItemBinding bind(@NonNull View rootView) {
        // A null rootView fails here with a NullPointerException whose message is "rootView".
        Objects.requireNonNull(rootView, "rootView");

        // tvName is the root itself, not a child; text set on tvName changes the root view, and a
        // root of any other type throws ClassCastException.
        MaterialTextView tvName = (MaterialTextView) rootView;

        return new BookStoreItemLeaderboardTopItemBinding((MaterialTextView) rootView, tvName);
    }
}
