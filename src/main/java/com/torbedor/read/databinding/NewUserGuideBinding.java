/*
 * Holds typed references to the views of the new_user_guide layout, including its button, icon,
 * list and text views. The inflate methods build the tree from that layout and hand its root to
 * bind, which can also wrap an already inflated tree. bind looks up all seven children by ID in
 * declaration order and throws a NullPointerException naming the first one it cannot find. bind
 * does no other setup.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class NewUserGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View found by R.id.view; bind checks only that it exists, not its class.
   */
  @NonNull
  public final View view;

  public NewUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull AppCompatImageView ivIcon,
      @NonNull RecyclerView rvContainer, @NonNull TextView tvSkip, @NonNull AppCompatTextView tvTips,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.rvContainer = rvContainer;
    this.tvSkip = tvSkip;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the inflated root instead of parent, and a given parent still sets its
    // layout params. The addView below attaches it, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserGuideBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_container;
      // The lookup result is cast to the declared type on assignment, so a view with this ID that
      // is not a RecyclerView throws ClassCastException here rather than the missing-view error.
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // ConstraintLayout fails last.
      return new NewUserGuideBinding((ConstraintLayout) rootView, btnAction, ivIcon, rvContainer,
          tvSkip, tvTips, tvTitle, view);
    }
    // With btn_action found but iv_icon absent, id is R.id.iv_icon and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
