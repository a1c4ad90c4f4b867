/*
 * Holds the views of the item_new_user_guide layout: a ConstraintLayout root, a ShapeableImageView
 * cover and two AppCompatTextView labels. inflate builds the tree and passes it to bind, and bind
 * can also be given an existing tree. bind checks every required child before constructing the
 * object, so a returned binding never holds a null field.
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

public final class ItemNewUserGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvTags;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemNewUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvTags,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root as the return value and still
    // applies layout params for the parent. A true attachToParent with a null parent throws
    // NullPointerException on the next lines.
    View root = inflater.inflate(R.layout.item_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go iv_cover, tv_tags, tv_title. The first null exits the block with id still set.
    // For example, if only tv_title is missing, the error names tv_title.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      AppCompatTextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemNewUserGuideBinding((ConstraintLayout) rootView, ivCover, tvTags, tvTitle);
    }
    // Reached only through a break. The id is turned into its full resource name so the message
    // says which view is absent.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
