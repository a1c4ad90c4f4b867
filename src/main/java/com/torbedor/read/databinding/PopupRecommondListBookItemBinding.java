/*
 * Wraps a view tree inflated from R.layout.popup_recommond_list_book_item and exposes its
 * ConstraintLayout root and four children: a CardView, an ImageView and two TextViews. Both
 * inflate overloads go through bind. bind finds each child by id and either builds the instance or
 * throws a NullPointerException naming the first missing id. bind can also be called alone on a
 * tree inflated elsewhere from this layout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PopupRecommondListBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  public PopupRecommondListBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull ImageView ivCover, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommondListBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondListBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the item's own root instead of parent; parent only
    // supplies layout params, or none when it is null.
    View root = inflater.inflate(R.layout.popup_recommond_list_book_item, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondListBookItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id keeps its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in the order cv_cover, iv_cover, tv_desc, tv_name, and that order decides
      // which id is reported when several are missing.
      id = R.id.cv_cover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four views were found; another root
      // type throws ClassCastException here.
      return new PopupRecommondListBookItemBinding((ConstraintLayout) rootView, cvCover, ivCover,
          tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
