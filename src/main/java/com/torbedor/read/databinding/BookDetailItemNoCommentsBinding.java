/*
 * Binds the no-comments layout, whose root is a single TextView. With no children to look up, bind
 * only checks for null and casts, so the same view is returned as both rootView and comment.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailItemNoCommentsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Same object as rootView; there is no separate child text view.
   */
  @NonNull
  public final TextView comment;

  public BookDetailItemNoCommentsBinding(@NonNull TextView rootView, @NonNull TextView comment) {
    this.rootView = rootView;
    this.comment = comment;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_no_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding bind(@NonNull View rootView) {
    // The explicit null check replaces the id-based failure used where child views exist.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself holds the comment text. A root of any other View type throws a
    // ClassCastException here.
    TextView comment = (TextView) rootView;

    return new BookDetailItemNoCommentsBinding((TextView) rootView, comment);
  }
}
