/*
 * Binds the book_store_channel_item_hor layout, which exposes only its ConstraintLayout root. bind
 * has no children to look up, so it only rejects a null root and casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreChannelItemHorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BookStoreChannelItemHorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemHorBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreChannelItemHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.book_store_channel_item_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreChannelItemHorBinding bind(@NonNull View rootView) {
    // This explicit check reports a null root as "rootView" instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-ConstraintLayout root throws ClassCastException here.
    return new BookStoreChannelItemHorBinding((ConstraintLayout) rootView);
  }
}
