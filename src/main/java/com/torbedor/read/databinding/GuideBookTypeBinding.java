/*
 * Binds the guide_book_type layout, whose LinearLayout root holds one required LinearLayout child;
 * inflate builds the tree, optionally adds it to a parent, and bind wraps root and child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideBookTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTagView;

    public GuideBookTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTagView) {
        this.rootView = rootView;
        this.llTagView = llTagView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideBookTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideBookTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.guide_book_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideBookTypeBinding bind(@NonNull View rootView) {
        // With only one view to find, the check throws directly instead of using a labeled block;
        // the root is then cast to LinearLayout without a check, so a different root type gives
        // ClassCastException.
        LinearLayout llTagView = (LinearLayout) rootView.findViewById(R.id.ll_tag_view);
        if (llTagView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat("llTagView"));
        }

        return new GuideBookTypeBinding((LinearLayout) rootView, llTagView);
    }
}
