/*
 * Binds a single grid entrance cell, an icon and a name inside a FrameLayout root. inflate builds
 * the tree, and bind confirms that both children exist before storing them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookStoreItemGridEntranceItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvName;

  public BookStoreItemGridEntranceItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemGridEntranceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemGridEntranceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_store_item_grid_entrance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemGridEntranceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.iv_cover;
      // iv_cover also appears in other item layouts as a ShapeableImageView. Here the found view
      // is cast to AppCompatImageView at this assignment, so an unrelated view class under this id
      // fails with ClassCastException rather than with the missing-view message.
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout. getRoot returns exactly the view that was passed to bind.
      return new BookStoreItemGridEntranceItemBinding((FrameLayout) rootView, ivCover, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
