/*
 * Binds the store_item_view_hor_scrollable_hor_item layout, a FrameLayout holding a
 * ShapeableImageView cover and a MaterialTextView title. Inflation always ends in bind, which
 * resolves both children before returning. bind throws a NullPointerException naming the first one
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class StoreItemViewHorScrollableHorItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialTextView tvTitle;

  public StoreItemViewHorScrollableHorItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull MaterialTextView tvTitle) {
    this.root = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemViewHorScrollableHorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since parent.addView is called
   * directly.
   */
  @NonNull
  public static StoreItemViewHorScrollableHorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_hor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorScrollableHorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Two lookups: a missing iv_cover is reported even if tv_title is also absent, because the
    // break skips the second search.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a FrameLayout.
      return new StoreItemViewHorScrollableHorItemBinding((FrameLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
