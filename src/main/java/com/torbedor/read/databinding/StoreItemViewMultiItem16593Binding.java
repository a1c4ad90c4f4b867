/*
 * Wraps the store_item_view_multi_item_165_93 layout, whose only view is a ShapeableImageView
 * acting as root and cover at once. inflate creates it, and bind turns the root into a binding
 * without any child lookup.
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

public final class StoreItemViewMultiItem16593Binding implements ViewBinding {
    @NonNull
    public final ShapeableImageView rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    public StoreItemViewMultiItem16593Binding(@NonNull ShapeableImageView rootView,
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
    public static StoreItemViewMultiItem16593Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreItemViewMultiItem16593Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand when attachToParent is true, so
        // that case needs a non-null parent.
        View root = inflater.inflate(R.layout.store_item_view_multi_item_165_93, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreItemViewMultiItem16593Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields get this one reference, so ivCover and rootView can be used interchangeably.
        // A root that is not a ShapeableImageView throws ClassCastException.
        ShapeableImageView ivCover = (ShapeableImageView) rootView;

        return new StoreItemViewMultiItem16593Binding((ShapeableImageView) rootView, ivCover);
    }
}
