/*
 * Wraps the store_item_view_tags_item layout, whose root is a single TextView. inflate builds it,
 * and bind casts the root so that rootView and tv1 are the same view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemViewTagsItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView tv1;

    public StoreItemViewTagsItemBinding(@NonNull TextView rootView, @NonNull TextView tv1) {
        this.rootView = rootView;
        this.tv1 = tv1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemViewTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreItemViewTagsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached only after inflation and only when attachToParent is true, so that
        // case needs a non-null parent.
        View root = inflater.inflate(R.layout.store_item_view_tags_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreItemViewTagsItemBinding bind(@NonNull View rootView) {
        // Reported by parameter name, as there is no child id to name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done: tv1 is the root, and a root that is not a TextView throws
        // ClassCastException.
        TextView tv1 = (TextView) rootView;

        return new StoreItemViewTagsItemBinding((TextView) rootView, tv1);
    }
}
