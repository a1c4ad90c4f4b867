/*
 * Holds typed references to the views of the book_list_channel_search_view layout, whose root is a
 * LinearLayout, so callers can reach the search input, the result and suggestion lists, the empty
 * and error states and the title bars without repeated lookups. Both inflate overloads create the
 * layout and pass its root to bind. bind resolves each required child by id, binds the two
 * included layouts through their own binding classes, and only then calls the constructor. A
 * missing child stops bind with an exception naming its id, so an instance built by bind has every
 * field set.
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

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListChannelSearchViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView clearView;

    @NonNull
    public final TextView clearHistoryView;

    @NonNull
    public final TextView emptyView;

    /**
     * This is the binding of the included error layout rather than a plain View, so that layout's
     * own children are reached through this object.
     */
    @NonNull
    public final OnlineGeneralErrorViewBinding errorView;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final RelativeLayout resultRoot;

    /**
     * This is the binding of the included title bar layout, reached the same way as errorView.
     */
    @NonNull
    public final BooklistSearchCommonTitleBarBinding searchTitle;

    @NonNull
    public final TextView searchView;

    @NonNull
    public final ListView suggestList;

    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * The parameters come in a different order from the field declarations: clearHistoryView is
     * declared second but comes last here, and bind passes its arguments in this constructor
     * order.
     */
    public BookListChannelSearchViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bookListSearchBookResultViewClearView,
            @NonNull TextView bookListSearchBookResultViewEmpty,
            @NonNull OnlineGeneralErrorViewBinding bookListSearchBookResultViewError,
            @NonNull EditText bookListSearchBookResultViewInputView,
            @NonNull ListView bookListSearchBookResultViewList,
            @NonNull RelativeLayout bookListSearchBookResultViewResultRoot,
            @NonNull BooklistSearchCommonTitleBarBinding bookListSearchBookResultViewSearchTitle,
            @NonNull TextView bookListSearchBookResultViewSearchView,
            @NonNull ListView bookListSearchBookResultViewSuggestList,
            @NonNull ZYTitleBar bookListSearchBookResultViewTitleBar,
            @NonNull TextView searchingViewClearHistoryView) {
        this.rootView = rootView;
        this.clearView = bookListSearchBookResultViewClearView;
        this.emptyView = bookListSearchBookResultViewEmpty;
        this.errorView = bookListSearchBookResultViewError;
        this.inputView = bookListSearchBookResultViewInputView;
        this.listView = bookListSearchBookResultViewList;
        this.resultRoot = bookListSearchBookResultViewResultRoot;
        this.searchTitle = bookListSearchBookResultViewSearchTitle;
        this.searchView = bookListSearchBookResultViewSearchView;
        this.suggestList = bookListSearchBookResultViewSuggestList;
        this.titleBar = bookListSearchBookResultViewTitleBar;
        // clearHistoryView's id uses the searching_view__ prefix rather than the
        // book_list__search_book_result_view__ prefix of the other children.
        this.clearHistoryView = searchingViewClearHistoryView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListChannelSearchViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookups run in this fixed order, so when several views are absent the error
            // names the first one in this sequence. For example, if both the empty view and the
            // list are missing, id holds the empty view's id when the block is left.
            id = R.id.book_list__search_book_result_view__clear_view;
            ImageView clearView = ViewBindings.findChildViewById(rootView, id);
            if (clearView == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__error;
            View error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }
            // The error child is found as a plain View and handed to
            // OnlineGeneralErrorViewBinding.bind, which checks that included layout's own children
            // and may throw before the lookups below run.
            OnlineGeneralErrorViewBinding bindingError = OnlineGeneralErrorViewBinding.bind(error);

            id = R.id.book_list__search_book_result_view__input_view;
            EditText inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__result_root;
            RelativeLayout resultRoot = ViewBindings.findChildViewById(rootView, id);
            if (resultRoot == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__search_title;
            View searchTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchTitle == null) {
                break missingId;
            }
            // The search title is bound the same way as the error view, so a fault inside that
            // included layout surfaces from BooklistSearchCommonTitleBarBinding.bind.
            BooklistSearchCommonTitleBarBinding bindingSearchTitle = BooklistSearchCommonTitleBarBinding.bind(searchTitle);

            id = R.id.book_list__search_book_result_view__search_view;
            TextView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__suggest_list;
            ListView suggestList = ViewBindings.findChildViewById(rootView, id);
            if (suggestList == null) {
                break missingId;
            }

            id = R.id.book_list__search_book_result_view__titleBar;
            ZYTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.searching_view__clear_history_view;
            TextView clearHistoryView = ViewBindings.findChildViewById(rootView, id);
            if (clearHistoryView == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a LinearLayout; any other root type
            // fails here with ClassCastException, even after every lookup has succeeded.
            return new BookListChannelSearchViewBinding((LinearLayout) rootView, clearView, empty,
                    bindingError, inputView, list, resultRoot, bindingSearchTitle, searchView,
                    suggestList, titleBar, clearHistoryView);
        }
        // This is reached only through a break, with id holding the failed lookup; getResourceName
        // turns that id into a name of the form package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BookListChannelSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListChannelSearchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, so the returned view is the
        // layout root rather than the parent. A non-null parent is still used to build the root's
        // layout params.
        View root = inflater.inflate(R.layout.book_list_channel_search_view, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflating; passing true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
