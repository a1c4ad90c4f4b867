/*
 * Holds references to the category_top_banner_hor_scrollable_hor_item layout: a RelativeLayout
 * root with a plain View, a ShapeableImageView and a MaterialTextView. The inflate overloads build
 * the tree and pass it to bind. bind resolves the three children by ID and constructs the binding,
 * throwing if any child is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class CategoryTopBannerHorScrollableHorItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View itemIndcator;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialTextView tvTitle;

  public CategoryTopBannerHorScrollableHorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemIndcator, @NonNull ShapeableImageView ivCover,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.itemIndcator = itemIndcator;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent so the root gets layout parameters, but attaches only when asked;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.category_top_banner_hor_scrollable_hor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // itemIndcator is typed as View, so any view class with this ID satisfies the lookup. The
      // next two must match their Material classes, or the assignment throws ClassCastException.
      id = R.id.item_indcator;
      View itemIndcator = ViewBindings.findChildViewById(rootView, id);
      if (itemIndcator == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // If the first two children are found but tv_title is missing, id is left at R.id.tv_title,
      // which getResourceName turns into the package:id/tv_title name used in the message.
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CategoryTopBannerHorScrollableHorItemBinding((RelativeLayout) rootView,
          itemIndcator, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
    }
