/*
 * Binds the top-genres bookshelf section: a ConstraintLayout root with a title, four image slots
 * and three divider views. Inflation ends in bind, which finds each child by id, dividers first,
 * then the images in numbered order, then the title, and aborts with an exception on the first id
 * that is absent. Nothing here fills the views; the binding only hands them out typed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookshelfTopGenresBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Dividers are kept as plain View, so any view class with these ids is accepted.
   */
  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final View divide3;

  @NonNull
  public final ShapeableImageView genres1;

  @NonNull
  public final ShapeableImageView genres2;

  @NonNull
  public final ShapeableImageView genres3;

  @NonNull
  public final ShapeableImageView genres4;

  @NonNull
  public final TextView topGenresTitle;

  /**
   * Assigns without validation; construct through bind or inflate to get the missing-view check.
   */
  public BookshelfTopGenresBinding(@NonNull ConstraintLayout rootView, @NonNull View divide1,
      @NonNull View divide2, @NonNull View divide3, @NonNull ShapeableImageView genres1,
      @NonNull ShapeableImageView genres2, @NonNull ShapeableImageView genres3,
      @NonNull ShapeableImageView genres4, @NonNull TextView topGenresTitle) {
    this.rootView = rootView;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.divide3 = divide3;
    this.genres1 = genres1;
    this.genres2 = genres2;
    this.genres3 = genres3;
    this.genres4 = genres4;
    this.topGenresTitle = topGenresTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfTopGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfTopGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater attaching; attaching, when requested, happens in addView below and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.bookshelf_top_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfTopGenresBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divide_1;
      // Because lookups stop at the first null, a layout missing both divide_2 and genres_4
      // reports only divide_2.
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide_2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.divide_3;
      View divide3 = ViewBindings.findChildViewById(rootView, id);
      if (divide3 == null) {
        break missingId;
      }

      id = R.id.genres_1;
      // Image lookups assign to ShapeableImageView, so a genres view of another class throws
      // ClassCastException here.
      ShapeableImageView genres1 = ViewBindings.findChildViewById(rootView, id);
      if (genres1 == null) {
        break missingId;
      }

      id = R.id.genres_2;
      ShapeableImageView genres2 = ViewBindings.findChildViewById(rootView, id);
      if (genres2 == null) {
        break missingId;
      }

      id = R.id.genres_3;
      ShapeableImageView genres3 = ViewBindings.findChildViewById(rootView, id);
      if (genres3 == null) {
        break missingId;
      }

      id = R.id.genres_4;
      ShapeableImageView genres4 = ViewBindings.findChildViewById(rootView, id);
      if (genres4 == null) {
        break missingId;
      }

      id = R.id.top_genres_title;
      TextView topGenresTitle = ViewBindings.findChildViewById(rootView, id);
      if (topGenresTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast fails if the layout root is
      // not a ConstraintLayout.
      return new BookshelfTopGenresBinding((ConstraintLayout) rootView, divide1, divide2, divide3,
          genres1, genres2, genres3, genres4, topGenresTitle);
    }
    // The message uses the full resource name of the id that failed, built only on this error
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
