/*
 * Wraps the grid_view_folder layout, whose top element is itself a ViewGridFolder, so the binding
 * holds just that root and looks up no children.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;
import com.torbedor.read.R;

public final class GridViewFolderBinding implements ViewBinding {
    @NonNull
    public final ViewGridFolder rootView;

    public GridViewFolderBinding(@NonNull ViewGridFolder rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ViewGridFolder getRoot() {
        return rootView;
    }

    @NonNull
    public static GridViewFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridViewFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the returned view stays the ViewGridFolder root. If the flag
        // is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.grid_view_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridViewFolderBinding bind(@NonNull View rootView) {
        // bind checks only for null; a non-null view of another type fails at the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new GridViewFolderBinding((ViewGridFolder) rootView);
    }
}
