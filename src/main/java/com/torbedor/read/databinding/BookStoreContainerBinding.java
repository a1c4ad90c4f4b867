/*
 * Binds the book_store_container layout, whose root is a FragmentFrameLayout that serves as its
 * own fragment container, so bind performs no child lookups. inflate builds the root, adds it to
 * parent only when attachToParent is set, and then hands it to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class BookStoreContainerBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  @NonNull
  public final FragmentFrameLayout fragmentContainer;

  public BookStoreContainerBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout params here; adding happens in the next step when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.book_store_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so rootView and fragmentContainer are the same
    // object; a root of any other type throws ClassCastException here.
    FragmentFrameLayout fragmentContainer = (FragmentFrameLayout) rootView;

    return new BookStoreContainerBinding((FragmentFrameLayout) rootView, fragmentContainer);
  }
}
