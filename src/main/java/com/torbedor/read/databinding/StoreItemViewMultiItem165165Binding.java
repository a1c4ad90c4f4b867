/*
 * Wraps the store_item_view_multi_item_165_165 layout, whose root is itself a ShapeableImageView.
 * inflate builds that layout and bind casts the root, so rootView and ivCover end up as the same
 * object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewMultiItem165165Binding implements ViewBinding {
    @NonNull
    public final ShapeableImageView rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    public StoreItemViewMultiItem165165Binding(@NonNull ShapeableImageView rootView,
            @NonNull ShapeableImageView ivCover) {
        this.rootView = rootView;
        this.ivCover = ivCover;
    }

    @Override
    @NonNull
    public ShapeableImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemViewMultiItem165165Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreItemViewMultiItem165165Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only after inflating, and only when attachToParent is true.
        // A null parent then fails at addView.
        View root = inflater.inflate(R.layout.store_item_view_multi_item_165_165, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreItemViewMultiItem165165Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done: the cover image is the root view, so the same cast reference
        // fills both fields. A root of another type throws ClassCastException.
        ShapeableImageView ivCover = (ShapeableImageView) rootView;

        return new StoreItemViewMultiItem165165Binding((ShapeableImageView) rootView, ivCover);
    }
}
