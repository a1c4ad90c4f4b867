/*
 * Wraps the guid_bookshelf layout, a LinearLayout root with no children looked up. The root is
 * exposed both as rootView and as linGuidBookShelf.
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

public final class GuidBookshelfBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, since bind assigns the root itself here instead of
     * searching for a child.
     */
    @NonNull
    public final LinearLayout linGuidBookShelf;

    public GuidBookshelfBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linGuidBookShelf) {
        this.rootView = rootView;
        this.linGuidBookShelf = linGuidBookShelf;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuidBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidBookshelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that root stays the layout's LinearLayout.
        // Attaching with a null parent throws at addView.
        View root = inflater.inflate(R.layout.guid_bookshelf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidBookshelfBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup: the root view itself becomes linGuidBookShelf, so a root that is not a
        // LinearLayout throws ClassCastException here.
        LinearLayout linGuidBookShelf = (LinearLayout) rootView;

        return new GuidBookshelfBinding((LinearLayout) rootView, linGuidBookShelf);
    }
}
