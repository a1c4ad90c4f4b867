/*
 * Binds the auto-create item layout, a RelativeLayout holding a create button, a title and a
 * folder prompt text. bind checks the three children in order and either builds the binding or
 * throws with the resource name of the first missing id. Both inflate overloads route the inflated
 * root through bind, so the same check applies to new and existing views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookListCreateBookListAutoCreateItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView createButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView folderPrompt;

    public BookListCreateBookListAutoCreateItemViewBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView bookListCreateBookListAutoCreateItemCreateButton,
            @NonNull TextView bookListCreateBookListAutoCreateItemTitleText,
            @NonNull TextView booklistFilterPromptCreateBooklistFolder) {
        this.rootView = rootView;
        this.createButton = bookListCreateBookListAutoCreateItemCreateButton;
        this.titleText = bookListCreateBookListAutoCreateItemTitleText;
        // folderPrompt is filled from an id with the booklist_filter_prompt_ prefix, unlike the
        // other two children, which use the layout's own prefix.
        this.folderPrompt = booklistFilterPromptCreateBooklistFolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListCreateBookListAutoCreateItemViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The create button is checked first; if it is absent, its id is the one named in the
            // exception, whatever else is missing.
            id = R.id.book_list__create_book_list__auto_create_item_create_button;
            TextView createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            id = R.id.book_list__create_book_list__auto_create_item_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Unlike the ids above, this one is not scoped by the layout's name.
            id = R.id.booklist_filter_prompt_create_booklist_folder;
            TextView folderPrompt = ViewBindings.findChildViewById(rootView, id);
            if (folderPrompt == null) {
                break missingId;
            }

            // The view passed to bind must be a RelativeLayout here, not the LinearLayout the
            // other bindings expect, or the cast throws.
            return new BookListCreateBookListAutoCreateItemViewBinding((RelativeLayout) rootView,
                    createButton, titleText, folderPrompt);
        }
        // id still holds the value set just before the failed lookup, which gives the missing
        // view's resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BookListCreateBookListAutoCreateItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListCreateBookListAutoCreateItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so that bind receives the layout root itself;
        // attaching, if asked for, follows separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.book_list__create_book_list__auto_create_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
