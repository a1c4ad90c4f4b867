/*
 * Holds the views of the item_pop_new_user_discount_coupon layout: a ConstraintLayout root, five
 * text views and a plain View named vBg. inflate builds the tree from that layout and hands it to
 * bind, which also accepts a tree built elsewhere. bind looks up all six children in a fixed order
 * and constructs the binding only when none is missing. ItemPopNewUserIvoucherBinding uses the
 * same ids and field types but inflates a different layout.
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

import com.torbedor.read.R;

public final class ItemPopNewUserDiscountCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View vBg;

  public ItemPopNewUserDiscountCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAction, @NonNull TextView tvDate, @NonNull TextView tvDiscount,
      @NonNull TextView tvLabel, @NonNull TextView tvUnit, @NonNull View vBg) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvDate = tvDate;
    this.tvDiscount = tvDiscount;
    this.tvLabel = tvLabel;
    this.tvUnit = tvUnit;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopNewUserDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopNewUserDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root, not the parent, comes back. attachToParent only
    // triggers the manual addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pop_new_user_discount_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopNewUserDiscountCouponBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The six lookups run tv_action, tv_date, tv_discount, tv_label, tv_unit, v_bg. The first null
    // stops the rest. For example, a layout lacking both tv_label and v_bg reports only tv_label,
    // since v_bg is never searched.
    missingId: {
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // vBg is typed as a plain View, so any view class under v_bg satisfies this lookup.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws after all six children
      // were found.
      return new ItemPopNewUserDiscountCouponBinding((ConstraintLayout) rootView, tvAction, tvDate,
          tvDiscount, tvLabel, tvUnit, vBg);
    }
    // Reached only by a break, and id then holds the failed view's id, which becomes its resource
    // name in the message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
