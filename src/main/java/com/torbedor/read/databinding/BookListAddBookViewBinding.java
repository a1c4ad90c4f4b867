/*
 * Binds the views of the add-book screen for a book list: a title bar, a search frame, an input
 * area, a cloud section with its list, and an empty-state text. The inflate overloads create the
 * layout and pass its root to bind, which looks up all six children in a fixed order and
 * constructs the binding only when every one is present. Callers then keep the binding and reach
 * the widgets through its final fields instead of searching the tree again.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.booklist.BookListSearchBookFrameLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListAddBookViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloud;

  @NonNull
  public final ListView cloudBookList;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final BookListSearchBookFrameLayout search;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Arguments are stored as given with no null check, so calling this directly rather than through
   * bind must supply all six views.
   */
  public BookListAddBookViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookListAddBookViewCloud,
      @NonNull ListView bookListAddBookViewCloudBookList,
      @NonNull TextView bookListAddBookViewEmpty,
      @NonNull LinearLayout bookListAddBookViewInputView,
      @NonNull BookListSearchBookFrameLayout bookListAddBookViewSearch,
      @NonNull ZYTitleBar bookListAddBookViewTitleBar) {
    this.rootView = rootView;
    this.cloud = bookListAddBookViewCloud;
    this.cloudBookList = bookListAddBookViewCloudBookList;
    this.empty = bookListAddBookViewEmpty;
    this.inputView = bookListAddBookViewInputView;
    this.search = bookListAddBookViewSearch;
    this.titleBar = bookListAddBookViewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListAddBookViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListAddBookViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.book_list__add_book_view, parent, false);
    if (attachToParent) {
      // Attaching is done after inflating and needs a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListAddBookViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The first lookup sets the order in which missing ids are reported; a layout lacking both
      // cloud and titleBar reports cloud.
      id = R.id.book_list__add_book_view__cloud;
      LinearLayout cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.book_list__add_book_view__cloud_book_list;
      ListView cloudBookList = ViewBindings.findChildViewById(rootView, id);
      if (cloudBookList == null) {
        break missingId;
      }

      id = R.id.book_list__add_book_view__empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.book_list__add_book_view__input_view;
      LinearLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.book_list__add_book_view__search;
      // The cast is to the app's own search frame type, so the view with this id must be of that
      // class.
      BookListSearchBookFrameLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.book_list__add_book_view__titleBar;
      ZYTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so the layout's top-level element must be one.
      return new BookListAddBookViewBinding((LinearLayout) rootView, cloud, cloudBookList, empty,
          inputView, search, titleBar);
    }
    // The id left in place by the break is the first one found missing, and its resource name goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
