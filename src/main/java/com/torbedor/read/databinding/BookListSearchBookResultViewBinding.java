/*
 * Binds the views of the book_list__search_book_result_view layout, where two fields, errorView
 * and searchTitle, are themselves bindings for nested parts. bind finds nine child ids in a fixed
 * order, and for those two it passes the found view to the nested binding's own bind before going
 * on. The object is built only when every lookup succeeds; the first missing id is reported by a
 * NullPointerException. Both inflate paths end in bind, so the same checks apply however the
 * object is made.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookListSearchBookResultViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView clearView;

    @NonNull
    public final TextView emptyView;

    /**
     * Not a View but the binding built from the view found under
     * book_list__search_book_result_view__error; its children are reached through this object, not
     * through fields here.
     */
    @NonNull
    public final OnlineGeneralErrorViewBinding errorView;

    @NonNull
    public final EditText inputView;

    /**
     * listView holds id book_list__search_book_result_view__list and suggestList holds
     * book_list__search_book_result_view__suggest_list; both are plain ListViews, so only the
     * field names tell them apart in callers.
     */
    @NonNull
    public final ListView listView;

    @NonNull
    public final RelativeLayout resultRoot;

    /**
     * Also a nested binding, built from the view under
     * book_list__search_book_result_view__search_title.
     */
    @NonNull
    public final BooklistSearchCommonTitleBarBinding searchTitle;

    @NonNull
    public final TextView searchView;

    @NonNull
    public final ListView suggestList;

    /**
     * Stores the arguments as given; the two nested parts arrive as binding objects, already bound
     * by bind.
     */
    public BookListSearchBookResultViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bookListSearchBookResultViewClearView,
            @NonNull TextView bookListSearchBookResultViewEmpty,
            @NonNull OnlineGeneralErrorViewBinding bookListSearchBookResultViewError,
            @NonNull EditText bookListSearchBookResultViewInputView,
            @NonNull ListView bookListSearchBookResultViewList,
            @NonNull RelativeLayout bookListSearchBookResultViewResultRoot,
            @NonNull BooklistSearchCommonTitleBarBinding bookListSearchBookResultViewSearchTitle,
            @NonNull TextView bookListSearchBookResultViewSearchView,
            @NonNull ListView bookListSearchBookResultViewSuggestList) {
        this.root = rootView;
        this.clearView = bookListSearchBookResultViewClearView;
        this.emptyView = bookListSearchBookResultViewEmpty;
        this.errorView = bookListSearchBookResultViewError;
        this.inputView = bookListSearchBookResultViewInputView;
        this.listView = bookListSearchBookResultViewList;
        this.resultRoot = bookListSearchBookResultViewResultRoot;
        this.searchTitle = bookListSearchBookResultViewSearchTitle;
        this.searchView = bookListSearchBookResultViewSearchView;
        this.suggestList = bookListSearchBookResultViewSuggestList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookListSearchBookResultViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListSearchBookResultViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout's own root comes back, and attaches it by
        // hand only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.book_list__search_book_result_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListSearchBookResultViewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.book_list__search_book_result_view__clear_view;
            ImageView bookListSearchBookResultViewClearView = ViewBindings.findChildViewById(rootView, id);
            if (bookListSearchBookResultViewClearView == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__empty;
            TextView bookListSearchBookResultViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (bookListSearchBookResultViewEmpty == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__error;
            // Looked up as a plain View because this step only needs it to exist; its type and
            // children are left to the nested binding.
            View bookListSearchBookResultViewError = ViewBindings.findChildViewById(rootView, id);
            if (bookListSearchBookResultViewError == null) {
                break missingId;
            }
            // The nested bind runs before input_view and the later ids are checked, so an
            // exception thrown inside it reaches the caller before any missing later id is found.
            OnlineGeneralErrorViewBinding binding_bookListSearchBookResultViewError = OnlineGeneralErrorViewBinding.bind(bookListSearchBookResultViewError);

            id = R.id.book_list__search_book_result_view__input_view;
            EditText bookListSearchBookResultViewInputView = ViewBindings.findChildViewById(rootView, id);
            if (bookListSearchBookResultViewInputView == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__list;
            ListView bookListSearchBookResultViewList = ViewBindings.findChildViewById(rootView, id);
            if (bookListSearchBookResultViewList == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__result_root;
            RelativeLayout bookListSearchBookResultViewResultRoot = ViewBindings.findChildViewById(rootView, id);
            if (bookListSearchBookResultViewResultRoot == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__search_title;
            View bookListSearchBookResultViewSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookListSearchBookResultViewSearchTitle == null) {
                break missingId;
            }
            // Same pattern for the title part; by this point the ids from clear_view through
            // result_root are known to exist.
            BooklistSearchCommonTitleBarBinding binding_bookListSearchBookResultViewSearchTitle = BooklistSearchCommonTitleBarBinding.bind(bookListSearchBookResultViewSearchTitle);

            id = R.id.book_list__search_book_result_view__search_view;
            TextView bookListSearchBookResultViewSearchView = ViewBindings.findChildViewById(rootView, id);
            if (bookListSearchBookResultViewSearchView == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__suggest_list;
            ListView bookListSearchBookResultViewSuggestList = ViewBindings.findChildViewById(rootView, id);
            if (bookListSearchBookResultViewSuggestList == null) {
                break missingId;
            }

            // Passes the nested binding objects, not the raw views found for them, into the
            // errorView and searchTitle slots; the cast needs the root to be a LinearLayout.
            return new BookListSearchBookResultViewBinding((LinearLayout) rootView,
                    bookListSearchBookResultViewClearView, bookListSearchBookResultViewEmpty,
                    binding_bookListSearchBookResultViewError, bookListSearchBookResultViewInputView,
                    bookListSearchBookResultViewList, bookListSearchBookResultViewResultRoot,
                    binding_bookListSearchBookResultViewSearchTitle, bookListSearchBookResultViewSearchView,
                    bookListSearchBookResultViewSuggestList);
        }
        // Uses the id left by the break, so the message names the first missing view in lookup
        // order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
