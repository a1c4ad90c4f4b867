/*
 * Wraps a LinearLayout root that holds one RecyclerView for choosing chapters. bind looks up that
 * single child and builds the binding, and both inflate overloads call bind after inflating. bind
 * fails with a NullPointerException if the recycler is absent, and with a ClassCastException if
 * the root is not a LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookDetailChapterSelectLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookDetailChapterSelectRecyclerview;

  public BookDetailChapterSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookDetailChapterSelectRecyclerview) {
    this.rootView = rootView;
    this.bookDetailChapterSelectRecyclerview = bookDetailChapterSelectRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed, so every binding of this class comes from
    // book_detail_chapter_select_layout unless a root is passed straight to bind.
    View root = inflater.inflate(R.layout.book_detail_chapter_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterSelectLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.book_detail_chapter_select_recyclerview;
      RecyclerView bookDetailChapterSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterSelectRecyclerview == null) {
        break missingId;
      }

      return new BookDetailChapterSelectLayoutBinding((LinearLayout) rootView,
          bookDetailChapterSelectRecyclerview);
    }
    // This line is reached only after the recycler lookup broke out, so id here is always
    // book_detail_chapter_select_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
