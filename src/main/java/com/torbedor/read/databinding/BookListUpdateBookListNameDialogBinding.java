/*
 * Binds the book_list__update_book_list_name_dialog layout: a LinearLayout root with an input
 * field, cancel and submit text views, and two more text views. bind finds five ids in order,
 * throws a NullPointerException for the first one absent, and otherwise hands all five to the
 * constructor. Both inflate methods end in bind, so they carry the same checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookListUpdateBookListNameDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Found under book_list__create_book_list_dialog__cancle; the ids keep a
     * create_book_list_dialog prefix while the fields use short names.
     */
    @NonNull
    public final TextView cancelView;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final TextView submitView;

    /**
     * Found under booklist_filter_prompt_create_booklist_dialog, and descriptionNumberView under
     * booklist_overplus_description_number.
     */
    @NonNull
    public final TextView promptView;

    @NonNull
    public final TextView descriptionNumberView;

    /**
     * Keeps the lookup order of bind for its arguments and assigns them without checks.
     */
    public BookListUpdateBookListNameDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bookListCreateBookListDialogCancle,
            @NonNull EditText bookListCreateBookListDialogInputView,
            @NonNull TextView bookListCreateBookListDialogSubmit,
            @NonNull TextView booklistFilterPromptCreateBooklistDialog,
            @NonNull TextView booklistOverplusDescriptionNumber) {
        this.root = rootView;
        this.cancelView = bookListCreateBookListDialogCancle;
        this.inputView = bookListCreateBookListDialogInputView;
        this.submitView = bookListCreateBookListDialogSubmit;
        this.promptView = booklistFilterPromptCreateBooklistDialog;
        this.descriptionNumberView = booklistOverplusDescriptionNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookListUpdateBookListNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListUpdateBookListNameDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so a non-null parent only supplies layout params;
        // attachToParent true needs that parent to be non-null.
        View root = inflater.inflate(R.layout.book_list__update_book_list_name_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListUpdateBookListNameDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Order is cancle, input_view, submit, filter prompt, overplus number; with submit and
            // the overplus number both missing, only submit is named, because the block exits at
            // the first failure.
            id = R.id.book_list__create_book_list_dialog__cancle;
            TextView bookListCreateBookListDialogCancle = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateBookListDialogCancle == null) {
                break missingId;
            }

            id = R.id.book_list__create_book_list_dialog__input_view;
            EditText bookListCreateBookListDialogInputView = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateBookListDialogInputView == null) {
                break missingId;
            }

            id = R.id.book_list__create_book_list_dialog__submit;
            TextView bookListCreateBookListDialogSubmit = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateBookListDialogSubmit == null) {
                break missingId;
            }

            id = R.id.booklist_filter_prompt_create_booklist_dialog;
            TextView booklistFilterPromptCreateBooklistDialog = ViewBindings.findChildViewById(rootView, id);
            if (booklistFilterPromptCreateBooklistDialog == null) {
                break missingId;
            }

            id = R.id.booklist_overplus_description_number;
            TextView booklistOverplusDescriptionNumber = ViewBindings.findChildViewById(rootView, id);
            if (booklistOverplusDescriptionNumber == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root must be a LinearLayout for
            // the cast.
            return new BookListUpdateBookListNameDialogBinding((LinearLayout) rootView,
                    bookListCreateBookListDialogCancle, bookListCreateBookListDialogInputView,
                    bookListCreateBookListDialogSubmit, booklistFilterPromptCreateBooklistDialog,
                    booklistOverplusDescriptionNumber);
        }
        // Converts the id of the first missing view into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
