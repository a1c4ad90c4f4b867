/*
 * Binds the book_list__search_suggest_item_view layout: a LinearLayout root with one TextView,
 * found under searching_view__content_item_view__title and exposed as title. Both inflate methods
 * end in bind, which throws a NullPointerException naming that id when it is absent.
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

public final class BookListSearchSuggestItemViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Its id uses a searching_view prefix rather than this layout's name, so search the layout for
     * that id when editing it.
     */
    @NonNull
    public final TextView title;

    public BookListSearchSuggestItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView searchingViewContentItemViewTitle) {
        this.root = rootView;
        this.title = searchingViewContentItemViewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookListSearchSuggestItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListSearchSuggestItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; a non-null parent only supplies layout params unless
        // attachToParent is true.
        View root = inflater.inflate(R.layout.book_list__search_suggest_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListSearchSuggestItemViewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the view that is missing.
        int id;
        missingId: {
            // With a single lookup, an early exit always leaves id at this value, so the error
            // always names this id.
            id = R.id.searching_view__content_item_view__title;
            TextView searchingViewContentItemViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchingViewContentItemViewTitle == null) {
                break missingId;
            }

            // Succeeds only if the root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new BookListSearchSuggestItemViewBinding((LinearLayout) rootView,
                    searchingViewContentItemViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
