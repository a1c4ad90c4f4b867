/*
 * Wraps the material_menu_view layout, whose root is a MaterialMenuView and the only bound view.
 * inflate produces the view, bind checks it for null and casts it, and getRoot returns that same
 * instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialMenuView;
import com.torbedor.read.R;

/**
 * A view binding representing the layout file material_menu_view.xml
 */
@SuppressWarnings("all")
public final class MaterialMenuViewBinding implements ViewBinding {

    @NonNull
    public final MaterialMenuView rootMaterialMenuView;

    public MaterialMenuViewBinding(
            @NonNull MaterialMenuView rootMaterialMenuView) {
        this.rootMaterialMenuView = rootMaterialMenuView;
    }

    @Override
    @NonNull
    public MaterialMenuView getRoot() {
        return rootMaterialMenuView;
    }

    @NonNull
    public static MaterialMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is inflated detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialMenuViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Passing true for attachToParent requires a
        // non-null parent, because addView is called on it below.
        View root = inflater.inflate(R.layout.material_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialMenuViewBinding bind(@NonNull View rootView) {
        // An explicit check is needed because the cast alone would let null through into the
        // binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MaterialMenuViewBinding((MaterialMenuView) rootView);
    }
}
