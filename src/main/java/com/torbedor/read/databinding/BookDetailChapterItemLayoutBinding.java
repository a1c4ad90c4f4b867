/*
 * Holds typed references to the free label and the name text of a chapter item row whose root is a
 * BottomLineLinearLayout. bind is the one place where views are found; inflate only produces the
 * root and, if asked, adds it to a parent. Because bind casts the root to BottomLineLinearLayout,
 * the layout's top element must be that type for bind to succeed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailChapterItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView bookDetailChapterItemFree;

  @NonNull
  public final TextView bookDetailChapterItemName;

  public BookDetailChapterItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView bookDetailChapterItemFree, @NonNull TextView bookDetailChapterItemName) {
    this.rootView = rootView;
    this.bookDetailChapterItemFree = bookDetailChapterItemFree;
    this.bookDetailChapterItemName = bookDetailChapterItemName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    // Narrows the ViewBinding return type to BottomLineLinearLayout, so callers get the row root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added with
    // parent.addView right after this call.
    View root = inflater.inflate(R.layout.book_detail_chapter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      // The free label is checked first. If it is absent, the name text is never looked up.
      id = R.id.book_detail_chapter_item_free;
      TextView bookDetailChapterItemFree = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterItemFree == null) {
        break missingId;
      }

      id = R.id.book_detail_chapter_item_name;
      TextView bookDetailChapterItemName = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterItemName == null) {
        break missingId;
      }

      return new BookDetailChapterItemLayoutBinding((BottomLineLinearLayout) rootView,
          bookDetailChapterItemFree, bookDetailChapterItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
