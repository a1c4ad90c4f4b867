/*
 * Wraps the store_item_view_multi_image_container layout, whose root is a FlexboxLayout with no
 * child views bound by id. inflate builds it and bind only checks and casts the root, so the
 * binding holds a single view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.torbedor.read.R;

public final class StoreItemViewMultiImageContainerBinding implements ViewBinding {
    @NonNull
    public final FlexboxLayout rootView;

    public StoreItemViewMultiImageContainerBinding(@NonNull FlexboxLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FlexboxLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemViewMultiImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreItemViewMultiImageContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.store_item_view_multi_image_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreItemViewMultiImageContainerBinding bind(@NonNull View rootView) {
        // Throws with the parameter name instead of a resource name, as there is no child id to
        // report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than FlexboxLayout throws ClassCastException here.
        return new StoreItemViewMultiImageContainerBinding((FlexboxLayout) rootView);
    }
}
