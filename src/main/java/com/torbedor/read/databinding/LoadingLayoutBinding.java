/*
 * Wraps loading_layout, whose FrameLayout root holds a single MaterialProgressBar, and gives typed
 * access to both. inflate creates the views and hands the root to bind, which finds the progress
 * bar or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

/**
 * loading_layout.xml
 */
public final class LoadingLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    public LoadingLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialProgressBar loadingProgress) {
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout's own root, which bind
        // needs; attaching happens through addView instead.
        View root = inflater.inflate(R.layout.loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the only failure the labeled block can report is loading_progress.
        missingId: {
            id = R.id.loading_progress;
            MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            // The FrameLayout cast runs after the lookup, so a wrong root type surfaces as
            // ClassCastException only when the progress bar exists.
            return new LoadingLayoutBinding((FrameLayout) rootView, loadingProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
