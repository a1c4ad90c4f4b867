/*
 * Holds typed references to the views of the book_list__create_book_list_view layout, so callers
 * reach them without their own id lookups. A caller either inflates the layout through one of the
 * inflate methods, which both end in bind, or hands an already inflated root to bind directly.
 * bind looks up sixteen child ids in a fixed order and builds the object only when every one is
 * found; otherwise it throws for the first missing id. Every reference is final and set once in
 * the constructor, so each object stays tied to the one view tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Implements ViewBinding so code that only knows that interface can still get the root view
 * through getRoot.
 */
public final class BookListCreateBookListViewBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it, and every other field was
     * found below it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout createAutoLayout;

    @NonNull
    public final LinearLayout createAutoEmptyLayout;

    @NonNull
    public final LinearLayout createBookListLayout;

    @NonNull
    public final ListView folderList;

    @NonNull
    public final LinearLayout requestBookListLayout;

    /**
     * Holds the view with id book_list__create_book_list_view__titleBar; the ZYTitleBar type must
     * match the layout's tag for that id, or the cast in bind fails.
     */
    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final ImageView clearView;

    @NonNull
    public final EditText manipulativeInputView;

    @NonNull
    public final TextView manipulativeLabelView;

    @NonNull
    public final TextView manipulativeSubmitView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final EditText descriptionInputView;

    @NonNull
    public final EditText nameInputView;

    @NonNull
    public final TextView submitButton;

    /**
     * Holds the view with id booklist_create_ll, and filterPromptView holds the one with
     * booklist_filter_prompt_create_booklist; field names differ from ids throughout, so trace
     * from the layout by id, following the constructor's assignments.
     */
    @NonNull
    public final LinearLayout createLayout;

    @NonNull
    public final TextView filterPromptView;

    public BookListCreateBookListViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bookListCreateBookListViewCreateAuto,
            @NonNull LinearLayout bookListCreateBookListViewCreateAutoEmpty,
            @NonNull LinearLayout bookListCreateBookListViewCreateBookList,
            @NonNull ListView bookListCreateBookListViewFolderList,
            @NonNull LinearLayout bookListCreateBookListViewRequestBookList,
            @NonNull ZYTitleBar bookListCreateBookListViewTitleBar,
            @NonNull ImageView bookListCreateManipulativeClearView,
            @NonNull EditText bookListCreateManipulativeInputView,
            @NonNull TextView bookListCreateManipulativeLabelView,
            @NonNull TextView bookListCreateManipulativeSubmitView,
            @NonNull TextView bookListRequestBookListViewCancel,
            @NonNull EditText bookListRequestBookListViewDescriptionInputView,
            @NonNull EditText bookListRequestBookListViewNameInputView,
            @NonNull TextView bookListRequestBookListViewSubmit,
            @NonNull LinearLayout booklistCreateLl,
            @NonNull TextView booklistFilterPromptCreateBooklist) {
        this.root = rootView;
        this.createAutoLayout = bookListCreateBookListViewCreateAuto;
        this.createAutoEmptyLayout = bookListCreateBookListViewCreateAutoEmpty;
        this.createBookListLayout = bookListCreateBookListViewCreateBookList;
        this.folderList = bookListCreateBookListViewFolderList;
        this.requestBookListLayout = bookListCreateBookListViewRequestBookList;
        this.titleBar = bookListCreateBookListViewTitleBar;
        this.clearView = bookListCreateManipulativeClearView;
        this.manipulativeInputView = bookListCreateManipulativeInputView;
        this.manipulativeLabelView = bookListCreateManipulativeLabelView;
        this.manipulativeSubmitView = bookListCreateManipulativeSubmitView;
        this.cancelView = bookListRequestBookListViewCancel;
        this.descriptionInputView = bookListRequestBookListViewDescriptionInputView;
        this.nameInputView = bookListRequestBookListViewNameInputView;
        this.submitButton = bookListRequestBookListViewSubmit;
        this.createLayout = booklistCreateLl;
        this.filterPromptView = booklistFilterPromptCreateBooklist;
    }

    /**
     * Returns LinearLayout rather than View, which the ViewBinding contract allows as a covariant
     * return, so callers can use the root's LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Same as inflating with no parent: the root gets no layout params from a parent and is not
     * attached, so the caller must place it in a hierarchy itself.
     */
    @NonNull
    public static BookListCreateBookListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListCreateBookListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so LayoutInflater
        // returns the layout's own root rather than parent; a non-null parent still supplies
        // layout params for that root.
        View root = inflater.inflate(R.layout.book_list__create_book_list_view, parent, false);
        // parent must be non-null when attachToParent is true; the view is added before bind runs,
        // so it is already in parent when the ids are checked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree whose root is a LinearLayout carrying these ids; a root
     * of another type passes every lookup and then fails with ClassCastException at the final
     * cast.
     */
    @NonNull
    public static BookListCreateBookListViewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Each step writes the next id into id before its lookup, so a break leaves id naming
        // exactly the view that failed. With create_auto_empty and folder_list both missing, only
        // create_auto_empty is reported, because it is checked second and the block exits there.
        missingId: {
            id = R.id.book_list__create_book_list_view__create_auto;
            LinearLayout bookListCreateBookListViewCreateAuto = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateBookListViewCreateAuto == null) {
                break missingId;
            }

            id = R.id.book_list__create_book_list_view__create_auto_empty;
            LinearLayout bookListCreateBookListViewCreateAutoEmpty = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateBookListViewCreateAutoEmpty == null) {
                break missingId;
            }

            id = R.id.book_list__create_book_list_view__create_book_list;
            LinearLayout bookListCreateBookListViewCreateBookList = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateBookListViewCreateBookList == null) {
                break missingId;
            }

            id = R.id.book_list__create_book_list_view__folder_list;
            ListView bookListCreateBookListViewFolderList = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateBookListViewFolderList == null) {
                break missingId;
            }

            id = R.id.book_list__create_book_list_view__request_book_list;
            LinearLayout bookListCreateBookListViewRequestBookList = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateBookListViewRequestBookList == null) {
                break missingId;
            }

            id = R.id.book_list__create_book_list_view__titleBar;
            // The generic lookup result is cast to ZYTitleBar on assignment; a view of another
            // class under this id throws ClassCastException instead of taking the missing-view
            // path.
            ZYTitleBar bookListCreateBookListViewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateBookListViewTitleBar == null) {
                break missingId;
            }

            id = R.id.book_list__create_manipulative__clear_view;
            ImageView bookListCreateManipulativeClearView = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateManipulativeClearView == null) {
                break missingId;
            }

            id = R.id.book_list__create_manipulative__input_view;
            EditText bookListCreateManipulativeInputView = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateManipulativeInputView == null) {
                break missingId;
            }

            id = R.id.book_list__create_manipulative__label_view;
            TextView bookListCreateManipulativeLabelView = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateManipulativeLabelView == null) {
                break missingId;
            }

            id = R.id.book_list__create_manipulative__submit_view;
            TextView bookListCreateManipulativeSubmitView = ViewBindings.findChildViewById(rootView, id);
            if (bookListCreateManipulativeSubmitView == null) {
                break missingId;
            }

            id = R.id.book_list__request_book_list_view__cancel;
            TextView bookListRequestBookListViewCancel = ViewBindings.findChildViewById(rootView, id);
            if (bookListRequestBookListViewCancel == null) {
                break missingId;
            }

            id = R.id.book_list__request_book_list_view__description_input_view;
            EditText bookListRequestBookListViewDescriptionInputView = ViewBindings.findChildViewById(rootView, id);
            if (bookListRequestBookListViewDescriptionInputView == null) {
                break missingId;
            }

            id = R.id.book_list__request_book_list_view__name_input_view;
            EditText bookListRequestBookListViewNameInputView = ViewBindings.findChildViewById(rootView, id);
            if (bookListRequestBookListViewNameInputView == null) {
                break missingId;
            }

            id = R.id.book_list__request_book_list_view__submit;
            TextView bookListRequestBookListViewSubmit = ViewBindings.findChildViewById(rootView, id);
            if (bookListRequestBookListViewSubmit == null) {
                break missingId;
            }

            id = R.id.booklist_create_ll;
            LinearLayout booklistCreateLl = ViewBindings.findChildViewById(rootView, id);
            if (booklistCreateLl == null) {
                break missingId;
            }

            id = R.id.booklist_filter_prompt_create_booklist;
            TextView booklistFilterPromptCreateBooklist = ViewBindings.findChildViewById(rootView, id);
            if (booklistFilterPromptCreateBooklist == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null, so every field of the new
            // object is set.
            return new BookListCreateBookListViewBinding((LinearLayout) rootView,
                    bookListCreateBookListViewCreateAuto, bookListCreateBookListViewCreateAutoEmpty,
                    bookListCreateBookListViewCreateBookList, bookListCreateBookListViewFolderList,
                    bookListCreateBookListViewRequestBookList, bookListCreateBookListViewTitleBar,
                    bookListCreateManipulativeClearView, bookListCreateManipulativeInputView,
                    bookListCreateManipulativeLabelView, bookListCreateManipulativeSubmitView,
                    bookListRequestBookListViewCancel, bookListRequestBookListViewDescriptionInputView,
                    bookListRequestBookListViewNameInputView, bookListRequestBookListViewSubmit,
                    booklistCreateLl, booklistFilterPromptCreateBooklist);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message; if the id has no resource name it throws Resources.NotFoundException, and that
        // is raised in place of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
