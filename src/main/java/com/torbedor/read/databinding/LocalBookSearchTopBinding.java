/*
 * Gives typed access to local_book_search_top: an AppCompatTextView and two ImageViews found under
 * a RelativeLayout root, with the root also exposed as searchEditTopContent. Both inflate
 * overloads produce a view and pass it to bind, which looks up the three children in order and
 * throws on the first absent one, naming its id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * local_book_search_top.xml
 */
public final class LocalBookSearchTopBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView localBookAddNum;

    @NonNull
    public final ImageView localBookDelete;

    @NonNull
    public final ImageView localBookUnselect;

    /**
     * Points at the root RelativeLayout itself, so it and rootView are the same object.
     */
    @NonNull
    public final RelativeLayout searchEditTopContent;

    public LocalBookSearchTopBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView localBookAddNum, @NonNull ImageView localBookDelete,
            @NonNull ImageView localBookUnselect, @NonNull RelativeLayout searchEditTopContent) {
        this.rootView = rootView;
        this.localBookAddNum = localBookAddNum;
        this.localBookDelete = localBookDelete;
        this.localBookUnselect = localBookUnselect;
        this.searchEditTopContent = searchEditTopContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalBookSearchTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView dereferences it.
     */
    @NonNull
    public static LocalBookSearchTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.local_book_search_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalBookSearchTopBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break out of this block, it names
        // the view that was not found.
        missingId: {
            id = R.id.local_book_add_num;
            AppCompatTextView localBookAddNum = ViewBindings.findChildViewById(rootView, id);
            if (localBookAddNum == null) {
                break missingId;
            }

            id = R.id.local_book_delete;
            ImageView localBookDelete = ViewBindings.findChildViewById(rootView, id);
            if (localBookDelete == null) {
                break missingId;
            }

            id = R.id.local_book_unselect;
            ImageView localBookUnselect = ViewBindings.findChildViewById(rootView, id);
            if (localBookUnselect == null) {
                break missingId;
            }

            // The cast happens after all lookups succeed; a root that is not a RelativeLayout
            // throws ClassCastException here.
            RelativeLayout searchEditTopContent = (RelativeLayout) rootView;

            return new LocalBookSearchTopBinding((RelativeLayout) rootView, localBookAddNum,
                    localBookDelete, localBookUnselect, searchEditTopContent);
        }
        // For example, if local_book_delete is absent, id still holds R.id.local_book_delete and
        // the message ends with its resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
