/*
 * Binds the recharge_vip_item_in_read layout, whose root must be a ConstraintLayout holding the
 * ivoucher_price, ivoucher_tip and tv_tag text views. Unlike the parent-based bindings, inflate
 * here builds a separate root, optionally adds it to a parent, and binds that root. bind looks up
 * the three children and either builds the binding or throws a NullPointerException naming the
 * first missing ID.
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

public final class RechargeVipItemInReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ivoucherPrice;

  @NonNull
  public final AppCompatTextView ivoucherTip;

  @NonNull
  public final AppCompatTextView tvTag;

  public RechargeVipItemInReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivoucherPrice, @NonNull AppCompatTextView ivoucherTip,
      @NonNull AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.ivoucherPrice = ivoucherPrice;
    this.ivoucherTip = ivoucherTip;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static RechargeVipItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeVipItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and parent,
    // when given, only supplies layout params; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.recharge_vip_item_in_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeVipItemInReadBinding bind(@NonNull View rootView) {
    // id holds the view ID last looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivoucher_price;
      AppCompatTextView ivoucherPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivoucherPrice == null) {
        break missingId;
      }

      id = R.id.ivoucher_tip;
      AppCompatTextView ivoucherTip = ViewBindings.findChildViewById(rootView, id);
      if (ivoucherTip == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast runs only after all three children were found; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new RechargeVipItemInReadBinding((ConstraintLayout) rootView, ivoucherPrice,
          ivoucherTip, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
