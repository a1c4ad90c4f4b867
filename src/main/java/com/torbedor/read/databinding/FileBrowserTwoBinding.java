/*
 * Binds the file_browser_two layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which finds the FileLocalListView child by id and wraps it with the root. The root
 * must be a LinearLayout, and both inflate overloads end in bind, so either one returns a filled
 * binding or throws.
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

import com.torbedor.iReader.local.filelocal.FileLocalListView;
import com.torbedor.read.R;

public final class FileBrowserTwoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FileLocalListView fileBrowserList;

    @NonNull
    public final LinearLayout layout;

    public FileBrowserTwoBinding(@NonNull LinearLayout rootView,
            @NonNull FileLocalListView fileBrowserListId, @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.fileBrowserList = fileBrowserListId;
        this.layout = layout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileBrowserTwoBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the missing view's id, so
        // the code after the block can name that resource in the exception.
        missingId: {
            id = R.id.file_browser_list_id;
            FileLocalListView fileBrowserListId = ViewBindings.findChildViewById(rootView, id);
            if (fileBrowserListId == null) {
                break missingId;
            }

            LinearLayout layout = (LinearLayout) rootView;

            return new FileBrowserTwoBinding((LinearLayout) rootView, fileBrowserListId, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FileBrowserTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileBrowserTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params. The
        // explicit addView below does the attaching, and bind gets the layout's own root either
        // way.
        View root = inflater.inflate(R.layout.file_browser_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
