/*
 * Wraps the booklist_detail_edit layout in a binding with one field per view: the FrameLayout
 * root, a ViewLoadMore and a ZYTitleBar. inflate builds the tree and passes it to bind. bind finds
 * both children by ID and either returns the filled binding or throws, naming the first ID it
 * could not find.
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

import com.torbedor.iReader.online.ui.booklist.detail.ViewLoadMore;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistDetailEditBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewLoadMore listViewLv;

    @NonNull
    public final ZYTitleBar publicTitle;

    public BooklistDetailEditBinding(@NonNull FrameLayout rootView, @NonNull ViewLoadMore listViewLv,
            @NonNull ZYTitleBar publicTitle) {
        this.rootView = rootView;
        this.listViewLv = listViewLv;
        this.publicTitle = publicTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistDetailEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the view. Attaching happens only through
        // the addView call below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.booklist_detail_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailEditBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the error path after the block. At
        // that point id holds the ID that was tried last.
        missingId: {
            id = R.id.listView_lv;
            ViewLoadMore listViewLv = ViewBindings.findChildViewById(rootView, id);
            if (listViewLv == null) {
                break missingId;
            }

            id = R.id.public_title;
            ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
            if (publicTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout. Otherwise bind throws
            // ClassCastException instead of the missing-view error.
            return new BooklistDetailEditBinding((FrameLayout) rootView, listViewLv, publicTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
