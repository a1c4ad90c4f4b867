/*
 * Binds the store_item_view_hor_scrollable_item_big layout, a ConstraintLayout with a
 * ShapeableImageView cover, a hot text and a title. The inflate overloads create the tree and pass
 * its root to bind. bind looks up the three children in order and constructs the binding only if
 * every one is found.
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

public final class StoreItemViewHorScrollableItemBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  public StoreItemViewHorScrollableItemBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivCover = ivCover;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView. A given parent always supplies
   * the root's layout parameters, whether or not the root is attached.
   */
  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the returned view the layout root, so bind receives it rather
    // than the parent.
    View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run iv_cover, tv_hot, tv_title. The first null exits the block with its id kept for
    // the error.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, R.id.tv_hot);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new StoreItemViewHorScrollableItemBigBinding((ConstraintLayout) rootView, ivCover,
          tvHot, tvTitle);
    }
    // Builds the error text from the full resource name, for example one ending in :id/tv_hot when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
