/*
 * Holds the views of local_book_search_bottom: two TextViews found by id, and the LinearLayout
 * root, which is exposed both as rootView and as searchEditBottomContent. inflate builds the
 * layout and delegates to bind, which checks each child in turn and throws with the first missing
 * id.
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

/**
 * local_book_search_bottom.xml
 */
public final class LocalBookSearchBottomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView localBookAdd;

    @NonNull
    public final TextView localBookCheckAll;

    /**
     * Same instance as rootView, assigned from the root in bind rather than found as a child.
     */
    @NonNull
    public final LinearLayout searchEditBottomContent;

    public LocalBookSearchBottomBinding(@NonNull LinearLayout rootView,
            @NonNull TextView localBookAdd, @NonNull TextView localBookCheckAll,
            @NonNull LinearLayout searchEditBottomContent) {
        this.rootView = rootView;
        this.localBookAdd = localBookAdd;
        this.localBookCheckAll = localBookCheckAll;
        this.searchEditBottomContent = searchEditBottomContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalBookSearchBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalBookSearchBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's root is returned; when attachToParent is true
        // the view is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.local_book_search_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalBookSearchBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order matters for error reporting: if both TextViews are absent, the message names
            // local_book_add.
            id = R.id.local_book_add;
            TextView localBookAdd = ViewBindings.findChildViewById(rootView, id);
            if (localBookAdd == null) {
                break missingId;
            }

            id = R.id.local_book_check_all;
            TextView localBookCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (localBookCheckAll == null) {
                break missingId;
            }

            // The root cast comes after the lookups here, so a missing child is reported before a
            // wrong root type can throw ClassCastException.
            LinearLayout searchEditBottomContent = (LinearLayout) rootView;

            return new LocalBookSearchBottomBinding((LinearLayout) rootView, localBookAdd,
                    localBookCheckAll, searchEditBottomContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
