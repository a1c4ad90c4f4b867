/*
 * Binds the store_item_num_cover_name_hot_author layout, whose ConstraintLayout root holds an
 * author text, a cover image, a number text, a hot text and a title. Inflation always goes through
 * bind, which looks the five children up under the root. The first child not found aborts the
 * whole binding with a NullPointerException. On success, the views are stored in final public
 * fields for the holder that created the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemNumCoverNameHotAuthorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  public StoreItemNumCoverNameHotAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView num, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.author = author;
    this.ivCover = ivCover;
    this.num = num;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Creates the tree with no parent, so the root's layout parameters are not derived from any
   * container, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the manual addView below rather than by the inflater, which
    // keeps root pointing at the layout's own root view.
    View root = inflater.inflate(R.layout.store_item_num_cover_name_hot_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run author, iv_cover, num, tv_hot, tv_title. If both tv_hot and tv_title are
    // missing, only tv_hot is reported, because the break happens at the first failure.
    missingId: {
      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, R.id.author);
      if (author == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.num;
      AppCompatTextView num = ViewBindings.findChildViewById(rootView, R.id.num);
      if (num == null) {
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

      // Throws ClassCastException instead of the NullPointerException below if the layout root is
      // not a ConstraintLayout.
      return new StoreItemNumCoverNameHotAuthorBinding((ConstraintLayout) rootView, author, ivCover,
          num, tvHot, tvTitle);
    }
    // id is always assigned before any break, so it names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
