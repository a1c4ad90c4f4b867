/*
 * Wraps the divider layout, which has no child views to look up, so binding only records the root
 * view. inflate creates the view and can add it to a parent before calling bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailItemDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public BookDetailItemDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the divider itself even when a parent is passed.
    View root = inflater.inflate(R.layout.book_detail_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemDividerBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly despite the @NonNull annotation. No child lookup exists
    // here that would otherwise fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookDetailItemDividerBinding(rootView);
  }
}
