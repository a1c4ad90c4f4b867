/*
 * Binds the sign-in variant of the earn-voucher item, which has a cover image, an action label and
 * a plain View named vCircle under a ConstraintLayout root. inflate creates the tree and passes it
 * to bind. bind checks the three IDs in order: cover, action, circle. It builds the wrapper only
 * when all three exist; otherwise it throws naming the first ID that is absent.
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

public final class HomeWelfareItemEarnVoucherItemSignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final View vCircle;

  public HomeWelfareItemEarnVoucherItemSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvAction,
      @NonNull View vCircle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvAction = tvAction;
    this.vCircle = vCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWelfareItemEarnVoucherItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWelfareItemEarnVoucherItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below, so a null parent with attachToParent
    // true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.home_welfare_item_earn_voucher_item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWelfareItemEarnVoucherItemSignBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // id is reassigned before each lookup. For example, if iv_cover exists but tv_action is
      // missing, the message reports tv_action.
      id = R.id.tv_action;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Typed as plain View, so any view type carrying this ID satisfies the lookup; only its
      // presence is checked.
      id = R.id.v_circle;
      View vCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCircle == null) {
        break missingId;
      }

      // The root cast can throw ClassCastException if the bound view is not a ConstraintLayout,
      // even when all three children were found.
      return new HomeWelfareItemEarnVoucherItemSignBinding((ConstraintLayout) rootView, ivCover,
          tvAction, vCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
