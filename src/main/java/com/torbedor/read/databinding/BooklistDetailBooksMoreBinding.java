/*
 * Binds the booklist_detail_books_more layout: a LinearLayout root with a list view and a title
 * bar beneath it. `inflate` builds the tree and calls `bind`. `bind` finds both children in order
 * and throws a NullPointerException naming the first missing id. `getRoot` returns the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistDetailBooksMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView booklistLv;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BooklistDetailBooksMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ListView booklistLv, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.booklistLv = booklistLv;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailBooksMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached and gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailBooksMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. Attaching happens next, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.booklist_detail_books_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailBooksMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If booklist_lv is absent, public_title is never searched, and the message names booklist_lv
    // even when both are missing.
    missingId: {
      id = R.id.booklist_lv;
      ListView booklistLv = ViewBindings.findChildViewById(rootView, id);
      if (booklistLv == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new BooklistDetailBooksMoreBinding((LinearLayout) rootView, booklistLv, publicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
