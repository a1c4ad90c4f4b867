/*
 * Wraps the store_item_view_multi_item_165_220 layout, a single ShapeableImageView that is both
 * the root and the cover image. Callers use inflate, or bind on a root they already have, and both
 * give a binding whose two fields refer to one view.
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

public final class StoreItemViewMultiItem165220Binding implements ViewBinding {
    @NonNull
    public final ShapeableImageView rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    public StoreItemViewMultiItem165220Binding(@NonNull ShapeableImageView rootView,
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
    public static StoreItemViewMultiItem165220Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreItemViewMultiItem165220Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.store_item_view_multi_item_165_220, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreItemViewMultiItem165220Binding bind(@NonNull View rootView) {
        // A null root is reported by parameter name, since no resource id is involved.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cover is the root itself, so this cast and the one below act on the same object.
        // Changing the layout root to a container would make both throw ClassCastException.
        ShapeableImageView ivCover = (ShapeableImageView) rootView;

        return new StoreItemViewMultiItem165220Binding((ShapeableImageView) rootView, ivCover);
    }
}
