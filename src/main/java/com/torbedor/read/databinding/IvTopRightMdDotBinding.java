/*
 * Wraps the iv_top_right_md_dot layout, whose single view is a DotImageView serving as both the
 * root and the only bound field. inflate produces the view and routes it through bind, which
 * checks it for null and casts it. getRoot and rootDotImage therefore refer to the same instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.DotImageView;
import com.torbedor.read.R;

/**
 * A view binding representing the layout file iv_top_right_md_dot.xml
 */
@SuppressWarnings("all")
public final class IvTopRightMdDotBinding implements ViewBinding {

    @NonNull
    public final DotImageView rootDotImage;

    public IvTopRightMdDotBinding(
            @NonNull DotImageView rootDotImage) {
        this.rootDotImage = rootDotImage;
    }

    @Override
    @NonNull
    public DotImageView getRoot() {
        return rootDotImage;
    }

    @NonNull
    public static IvTopRightMdDotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IvTopRightMdDotBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.iv_top_right_md_dot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IvTopRightMdDotBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast without error and yield a binding
        // that holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The inflated root must be a DotImageView; any other type throws ClassCastException here.
        return new IvTopRightMdDotBinding((DotImageView) rootView);
    }
}
