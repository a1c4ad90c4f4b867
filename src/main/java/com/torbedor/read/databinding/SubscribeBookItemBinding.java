/*
 * Binds subscribe_book_item: a ConstraintLayout root with a ShapeableImageView cover and a book
 * name text view. Either inflate overload or bind on an existing root yields a binding. bind looks
 * up book_cover and then book_name and throws NullPointerException naming the first absent, so
 * neither field is null afterwards. getRoot returns the root the binding was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class SubscribeBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final AppCompatTextView bookName;

  public SubscribeBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bookCover, @NonNull AppCompatTextView bookName) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is this layout's top view; when attachToParent is true it is added
    // with addView, and parent must not be null.
    View root = inflater.inflate(R.layout.subscribe_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeBookItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id on that view; reaching the return means
    // both views were found.
    missingId: {
      id = R.id.book_cover;
      ShapeableImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      return new SubscribeBookItemBinding((ConstraintLayout) rootView, bookCover, bookName);
    }
    // Converts the id that failed into its resource name, so the exception says which view the
    // inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
