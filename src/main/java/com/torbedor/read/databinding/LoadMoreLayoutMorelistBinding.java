/*
 * Inflates or wraps the load_more_layout_morelist layout and holds typed references to its
 * FrameLayout root, two TextViews and a MaterialProgressBar. Both inflate overloads end in bind,
 * which looks up each child by id and either builds the holder or throws, naming the first id it
 * could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

/**
 * load_more_layout_morelist.xml
 */
public final class LoadMoreLayoutMorelistBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView endNoMoreDataText;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    @NonNull
    public final TextView loginText;

    public LoadMoreLayoutMorelistBinding(@NonNull FrameLayout rootView,
            @NonNull TextView endNoMoreDataText, @NonNull MaterialProgressBar loadingProgress,
            @NonNull TextView loginText) {
        this.rootView = rootView;
        this.endNoMoreDataText = endNoMoreDataText;
        this.loadingProgress = loadingProgress;
        this.loginText = loginText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadMoreLayoutMorelistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadMoreLayoutMorelistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater size the root with the
        // parent's layout params without adding it. The explicit addView below does the attaching,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.load_more_layout_morelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadMoreLayoutMorelistBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a break it still names the view that was missing, so
        // each lookup must set it before searching.
        int id;
        missingId: {
            id = R.id.end_no_more_data_text;
            TextView endNoMoreDataText = ViewBindings.findChildViewById(rootView, id);
            if (endNoMoreDataText == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.login_text;
            TextView loginText = ViewBindings.findChildViewById(rootView, id);
            if (loginText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a FrameLayout;
            // it runs only after all three children were found.
            return new LoadMoreLayoutMorelistBinding((FrameLayout) rootView, endNoMoreDataText,
                    loadingProgress, loginText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
