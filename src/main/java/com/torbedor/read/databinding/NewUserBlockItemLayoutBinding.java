/*
 * Holds typed references to the views of the new_user_block_item_layout layout, eleven of them
 * besides the root. The inflate methods build the tree from that layout and hand its root to bind,
 * which can also wrap an already inflated tree. bind searches for each child by ID in a fixed
 * order and takes the root itself for layoutItem. It throws a NullPointerException naming the
 * first ID it cannot find. Field topText is filled from the tv_top_text view, which the
 * constructor receives as tvTopText.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewUserBlockItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A view with ID iv_book_bg that is not a ShapeableImageView throws ClassCastException at the
   * assignment in bind, not the missing-view error.
   */
  @NonNull
  public final ShapeableImageView ivBookBg;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomLeft;

  /**
   * Same object as rootView; bind assigns it from the root rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutNewUserBottom;

  @NonNull
  public final LinearLayout layoutNewUserTop;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvMidText;

  @NonNull
  public final TextView tvScore;

  /**
   * Unlike the other TextView fields it has no tv prefix, but bind fills it from R.id.tv_top_text.
   */
  @NonNull
  public final TextView topText;

  public NewUserBlockItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivHot,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutBottomLeft,
      @NonNull LinearLayout layoutItem, @NonNull LinearLayout layoutNewUserBottom,
      @NonNull LinearLayout layoutNewUserTop, @NonNull TextView tvBottomText,
      @NonNull TextView tvMidText, @NonNull TextView tvScore, @NonNull TextView tvTopText) {
    this.rootView = rootView;
    this.ivBookBg = ivBookBg;
    this.ivHot = ivHot;
    this.layoutBottom = layoutBottom;
    this.layoutBottomLeft = layoutBottomLeft;
    this.layoutItem = layoutItem;
    this.layoutNewUserBottom = layoutNewUserBottom;
    this.layoutNewUserTop = layoutNewUserTop;
    this.tvBottomText = tvBottomText;
    this.tvMidText = tvMidText;
    this.tvScore = tvScore;
    this.topText = tvTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserBlockItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserBlockItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the inflated root rather than parent, while a given parent
    // still shapes its layout params. The addView below attaches it, which needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.new_user_block_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserBlockItemLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.iv_book_bg;
      ShapeableImageView ivBookBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBookBg == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_bottom_left;
      LinearLayout layoutBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomLeft == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if it is not a LinearLayout,
      // before any of the lookups after it run.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.layout_new_user_bottom;
      LinearLayout layoutNewUserBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewUserBottom == null) {
        break missingId;
      }

      id = R.id.layout_new_user_top;
      LinearLayout layoutNewUserTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewUserTop == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_mid_text;
      TextView tvMidText = ViewBindings.findChildViewById(rootView, id);
      if (tvMidText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new NewUserBlockItemLayoutBinding((LinearLayout) rootView, ivBookBg, ivHot,
          layoutBottom, layoutBottomLeft, layoutItem, layoutNewUserBottom, layoutNewUserTop,
          tvBottomText, tvMidText, tvScore, topText);
    }
    // id is the ID of the failed lookup, since each step sets it first; with iv_book_bg through
    // tv_mid_text found but tv_score absent, the message names tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
