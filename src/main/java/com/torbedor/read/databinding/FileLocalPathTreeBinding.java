/*
 * Wraps the file_local_path_tree layout: a LinearLayout root with one ListView found by id
 * file_local_path_list_id. Both inflate overloads inflate the layout and end in bind, which either
 * returns a binding holding the root and the list or throws when the list is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FileLocalPathTreeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ListView fileLocalPathList;

    /**
     * The constructor does no lookup or check; bind is the path that confirms the ListView exists
     * before calling it.
     */
    public FileLocalPathTreeBinding(@NonNull LinearLayout rootView,
            @NonNull ListView fileLocalPathListId) {
        this.rootView = rootView;
        this.fileLocalPathList = fileLocalPathListId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileLocalPathTreeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.file_local_path_list_id;
            ListView fileLocalPathListId = ViewBindings.findChildViewById(rootView, id);
            if (fileLocalPathListId == null) {
                break missingId;
            }

            return new FileLocalPathTreeBinding((LinearLayout) rootView, fileLocalPathListId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FileLocalPathTreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileLocalPathTreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout's own root rather
        // than parent; a non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.file_local_path_tree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
