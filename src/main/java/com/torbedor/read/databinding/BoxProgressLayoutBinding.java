/*
 * Binds the box progress layout: an AnimBoxImageView, a ProgressView, level and reset text views
 * and two plain views, all looked up under a ConstraintLayout root. inflate builds that root and
 * hands it to bind. bind returns a binding only when all six child ids are found, and otherwise
 * throws naming the first missing one. The root is exposed twice, as rootView and as boxContainer,
 * and both refer to one view.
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

import com.torbedor.read.R;
import com.torbedor.read.kt.view.AnimBoxImageView;
import com.torbedor.read.kt.view.ProgressView;

public final class BoxProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind this is the same object as rootView, because it is taken from the root
   * rather than found by a child lookup, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout boxContainer;

  @NonNull
  public final AnimBoxImageView ivBox;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final AppCompatTextView tvBoxLevel;

  @NonNull
  public final AppCompatTextView tvResetTips;

  @NonNull
  public final View vDot;

  @NonNull
  public final View vLine;

  /**
   * Takes boxContainer separately, so a direct caller could pass a view other than rootView; only
   * bind keeps the two identical.
   */
  public BoxProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxContainer, @NonNull AnimBoxImageView ivBox,
      @NonNull ProgressView progressView, @NonNull AppCompatTextView tvBoxLevel,
      @NonNull AppCompatTextView tvResetTips, @NonNull View vDot, @NonNull View vLine) {
    this.rootView = rootView;
    this.boxContainer = boxContainer;
    this.ivBox = ivBox;
    this.progressView = progressView;
    this.tvBoxLevel = tvBoxLevel;
    this.tvResetTips = tvResetTips;
    this.vDot = vDot;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater, so bind always receives the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.box_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxProgressLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is the box container itself, so this step needs no lookup and cannot raise the
      // missing-id exception; a root that is not a ConstraintLayout fails here with
      // ClassCastException before any child is searched.
      ConstraintLayout boxContainer = (ConstraintLayout) rootView;

      // Lookups run in the order iv_box, progress_view, tv_box_level, tv_reset_tips, v_dot,
      // v_line; with both progress_view and v_dot absent, the exception names progress_view.
      id = R.id.iv_box;
      AnimBoxImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_box_level;
      AppCompatTextView tvBoxLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxLevel == null) {
        break missingId;
      }

      id = R.id.tv_reset_tips;
      AppCompatTextView tvResetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvResetTips == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new BoxProgressLayoutBinding((ConstraintLayout) rootView, boxContainer, ivBox,
          progressView, tvBoxLevel, tvResetTips, vDot, vLine);
    }
    // id still holds the last value assigned before the break, which is the lookup that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
