/*
 * Wraps the iv_top_right_md layout, whose root is itself the only bound view, an ImageView, so
 * bind does no child lookups. inflate builds the view and bind casts it, and getRoot returns that
 * same ImageView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding representing the layout file iv_top_right_md.xml
 */
@SuppressWarnings("all")
public final class IvTopRightMdBinding implements ViewBinding {

    @NonNull
    public final ImageView rootImage;

    public IvTopRightMdBinding(
            @NonNull ImageView rootImage) {
        this.rootImage = rootImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootImage;
    }

    @NonNull
    public static IvTopRightMdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IvTopRightMdBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null because addView is called on
        // it. Otherwise the parent only supplies layout params.
        View root = inflater.inflate(R.layout.iv_top_right_md, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IvTopRightMdBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ImageView fails here with ClassCastException.
        return new IvTopRightMdBinding((ImageView) rootView);
    }
}
