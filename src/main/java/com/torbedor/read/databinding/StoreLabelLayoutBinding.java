/*
 * Gives typed access to the store_label_layout layout, a LinearLayout root with a LinearLayout
 * child identified as label_content. inflate builds the layout and calls bind, which finds that
 * one child and either returns the binding or throws naming the id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreLabelLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout labelContent;

    public StoreLabelLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout labelContent) {
        this.rootView = rootView;
        this.labelContent = labelContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.store_label_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreLabelLayoutBinding bind(@NonNull View rootView) {
        // With one required child there is no id variable or labeled block; the constant is used
        // both for the search and for the error.
        LinearLayout labelContent = ViewBindings.findChildViewById(rootView, R.id.label_content);
        if (labelContent == null) {
            String missingId = rootView.getResources().getResourceName(R.id.label_content);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Root and child are both LinearLayouts but different objects. A root of another type
        // throws ClassCastException here.
        return new StoreLabelLayoutBinding((LinearLayout) rootView, labelContent);
    }
}
