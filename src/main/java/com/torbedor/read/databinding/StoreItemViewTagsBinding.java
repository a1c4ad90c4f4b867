/*
 * Gives typed access to the store_item_view_tags layout: a ConstraintLayout root with a Flow
 * helper and one AppCompatTextView. inflate builds the layout and passes the root to bind. bind
 * finds tag_flow and then tv_store_item_bar, and either returns the binding or throws with the
 * name of the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreItemViewTagsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Flow is a ConstraintLayout helper that arranges the views it references, so this field
     * points at the helper rather than at any tag views.
     */
    @NonNull
    public final Flow tagFlow;

    @NonNull
    public final AppCompatTextView tvStoreItemBar;

    public StoreItemViewTagsBinding(@NonNull ConstraintLayout rootView, @NonNull Flow tagFlow,
            @NonNull AppCompatTextView tvStoreItemBar) {
        this.rootView = rootView;
        this.tagFlow = tagFlow;
        this.tvStoreItemBar = tvStoreItemBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemViewTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreItemViewTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root to parent only when attachToParent is true.
        // A null parent in that case fails at addView.
        View root = inflater.inflate(R.layout.store_item_view_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreItemViewTagsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // id tracks the lookup in progress. If tag_flow is absent, the break happens with id equal
        // to R.id.tag_flow, and tv_store_item_bar is never searched.
        missingId: {
            id = R.id.tag_flow;
            Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
            if (tagFlow == null) {
                break missingId;
            }

            id = R.id.tv_store_item_bar;
            AppCompatTextView tvStoreItemBar = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreItemBar == null) {
                break missingId;
            }

            return new StoreItemViewTagsBinding((ConstraintLayout) rootView, tagFlow, tvStoreItemBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
