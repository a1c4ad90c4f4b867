/*
 * Binds the in-read tag layout, whose root is a single Chip with no children. inflate hands the
 * inflated root to bind, which only checks for null and casts.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.torbedor.read.R;

public final class BookDetailItemTagItemInReadBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public BookDetailItemTagItemInReadBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view. When attachToParent is true, the parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.book_detail_item_tag_item_in_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding bind(@NonNull View rootView) {
    // Rejecting null here gives a named error before the cast, since casting null would otherwise
    // let a null root through to the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookDetailItemTagItemInReadBinding((Chip) rootView);
  }
}
