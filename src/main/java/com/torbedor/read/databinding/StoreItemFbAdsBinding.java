/*
 * Creates the view binding for the store_item_fb_ads layout, holding its ConstraintLayout root, a
 * divider, a Material ShapeableImageView cover, a MaterialButton and two text views. inflate
 * builds the view tree and calls bind; bind alone wraps a tree inflated elsewhere. bind checks the
 * five children in order and throws a NullPointerException naming the first that is missing.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemFbAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as a plain View, so any view class under the divider3 id satisfies the lookup.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialButton mbtnRead;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public StoreItemFbAdsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider3,
      @NonNull ShapeableImageView ivCover, @NonNull MaterialButton mbtnRead,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.divider3 = divider3;
    this.ivCover = ivCover;
    this.mbtnRead = mbtnRead;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemFbAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; layout params are left
    // for whoever adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemFbAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent decides the addView below, and
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.store_item_fb_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemFbAdsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so the break hands the exact missing
    // id to the error path; a layout without mbtn_read reports that name, even though divider3 and
    // iv_cover were found.
    missingId: {
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, R.id.divider3);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The generic result is cast to ShapeableImageView on assignment, so a plain ImageView under
      // iv_cover would throw ClassCastException.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.mbtn_read;
      MaterialButton mbtnRead = ViewBindings.findChildViewById(rootView, R.id.mbtn_read);
      if (mbtnRead == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all five views exist; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new StoreItemFbAdsBinding((ConstraintLayout) rootView, divider3, ivCover, mbtnRead,
          tvDesc, tvTitle);
    }
    // getResourceName turns the stored int into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
