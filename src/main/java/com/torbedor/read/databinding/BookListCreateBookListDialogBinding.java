/*
 * Binds the dialog layout used to create a book list: a close icon, a text input, a submit text
 * and a prompt text under a LinearLayout root. inflate creates the dialog view and passes it to
 * bind. bind finds the four children in order, returns a binding holding them, or throws with the
 * name of the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookListCreateBookListDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView dialogPrompt;

    /**
     * Each parameter is stored unchanged in the field of the same position; dialogPrompt comes
     * from the booklist_filter_prompt_create_booklist_dialog id.
     */
    public BookListCreateBookListDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bookListCreateBookListDialogClose,
            @NonNull EditText bookListCreateBookListDialogInputView,
            @NonNull TextView bookListCreateBookListDialogSubmit,
            @NonNull TextView booklistFilterPromptCreateBooklistDialog) {
        this.rootView = rootView;
        this.closeButton = bookListCreateBookListDialogClose;
        this.inputView = bookListCreateBookListDialogInputView;
        this.submitButton = bookListCreateBookListDialogSubmit;
        this.dialogPrompt = booklistFilterPromptCreateBooklistDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListCreateBookListDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The checks stop at the first null result, so a missing close view hides whether the
            // input, submit or prompt views exist.
            id = R.id.book_list__create_book_list_dialog__close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.book_list__create_book_list_dialog__input_view;
            EditText inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.book_list__create_book_list_dialog__submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // This id sits outside the book_list__create_book_list_dialog__ group, yet it is still
            // required, and a layout without it fails bind.
            id = R.id.booklist_filter_prompt_create_booklist_dialog;
            TextView dialogPrompt = ViewBindings.findChildViewById(rootView, id);
            if (dialogPrompt == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // four lookups have passed.
            return new BookListCreateBookListDialogBinding((LinearLayout) rootView, close, inputView, submit, dialogPrompt);
        }
        // getResourceName needs id to be a resource known to the view's Resources; here it is
        // always one of the four R.id values assigned above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BookListCreateBookListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListCreateBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the dialog root itself, which is what bind
        // expects, while a given parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.book_list__create_book_list_dialog, parent, false);
        if (attachToParent) {
            // The view is added to the parent only when asked, and doing so requires that the
            // parent is not null.
            parent.addView(root);
        }
        return bind(root);
    }
}
