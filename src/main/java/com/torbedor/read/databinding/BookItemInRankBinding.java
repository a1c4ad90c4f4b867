/*
 * Binds the views of the book_item_in_rank layout, a ranked book entry with cover, title, author,
 * number and a hot label, to typed fields. The inflate overloads create the tree and hand its root
 * to bind; bind may also be called on a root the caller already holds. bind looks up each child
 * once in a fixed order and builds the binding only when all five are found, so no field holds
 * null.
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

public final class BookItemInRankBinding implements ViewBinding {
  /**
   * The view passed to bind is cast to ConstraintLayout, so the layout's root must be of that
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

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

  public BookItemInRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView num, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.author = author;
    this.ivCover = ivCover;
    this.num = num;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemInRankBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemInRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item_in_rank, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemInRankBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.num;
      AppCompatTextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, which is what keeps every @NonNull field
      // filled.
      return new BookItemInRankBinding((ConstraintLayout) rootView, author, ivCover, num, tvHot,
          tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message reads as
    // the id name instead of a number; for example, a missing num child yields an id/num name in
    // the text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
