/*
 * Inflates or wraps the reader-settings guide mask layout and exposes its nine views as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and builds the instance only if every one is
 * found; otherwise it throws NullPointerException naming the first absent id. The root must be a
 * ConstraintLayout, and linearLayout is that same root object rather than a separate child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * 阅读器设置引导蒙层
 */

public final class GuideMaskReaderSettingNewFeatureBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and bind stores the same object again in
   * linearLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Holds the same ConstraintLayout as rootView, since bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Stores the references as given without checks; bind is the path that ensures none of them is
   * null.
   */
  public GuideMaskReaderSettingNewFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull ImageView ivClose, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull Space space, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.space = space;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // returning the inflated root itself. Attaching afterwards with addView keeps that root as the
    // view bound below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.guide_mask_reader_setting_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in declaration order, so when several views are missing the exception
    // reports only the first; for example, iv_close is reported before tv_tips_2.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as linearLayout. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      return new GuideMaskReaderSettingNewFeatureBinding((ConstraintLayout) rootView, imageView5,
          ivClose, ivSetting, linearLayout, linearLayout3, space, tvTips1, tvTips2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
