package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.torbedor.read.R;

/**
 * An ViewBinding created to access views by it's id.
 */
public final class MoreBookTagItemBinding implements ViewBinding {
    /**
     * The Chip is the whole layout, so there are no child views to look up or report missing.
     */
    @NonNull
    public final Chip rootView;

    public MoreBookTagItemBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreBookTagItemBinding bind(@NonNull View rootView) {
        // Gives a NullPointerException naming rootView when a caller passes null despite the
        // NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any view that is not a Chip fails here with ClassCastException.
        return new MoreBookTagItemBinding((Chip) rootView);
    }

    /**
     * Inflates a new instance of MoreBookTagItemBinding.
     * @param inflater fully configured {@link LayoutInflater}.
     * @param parent the parent view for the new {@link View}.
     * @param attachToParent true to attach the inflated hierarchy to <code>parent</code>, or
     *                       false to leave it detached.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MoreBookTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the Chip itself rather than parent.
        View root = inflater.inflate(R.layout.more_book_tag_item, parent, false);
        // A null parent with attachToParent true fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Inflates a new instance of MoreBookTagItemBinding without attaching to a parent view.
     * @param inflater fully configured {@link LayoutInflater}.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MoreBookTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the Chip's layout_ attributes give no LayoutParams until it is added.
        return inflate(inflater, null, false);
    }
}
