/*
 * Binds the file_search_wait layout: a LinearLayout root holding one TextView with id fileSearch.
 * inflate creates the tree and passes its root to bind, which returns a binding with both views or
 * throws a NullPointerException naming the missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FileSearchWaitBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView fileSearch;

    /**
     * Stores the given views as they are and checks nothing, so callers other than bind must
     * supply a matching pair themselves.
     */
    public FileSearchWaitBinding(@NonNull LinearLayout rootView, @NonNull TextView fileSearch) {
        this.rootView = rootView;
        this.fileSearch = fileSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileSearchWaitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fileSearch;
            TextView fileSearch = ViewBindings.findChildViewById(rootView, id);
            if (fileSearch == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a root of another type throws
            // ClassCastException.
            return new FileSearchWaitBinding((LinearLayout) rootView, fileSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FileSearchWaitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileSearchWaitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_search_wait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
