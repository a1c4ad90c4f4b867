/*
 * Binds the item_pop_new_user_ivoucher layout: a ConstraintLayout root with five text views and a
 * plain View for vBg. Its ids and field types match ItemPopNewUserDiscountCouponBinding, but it
 * inflates its own layout, so the two are not interchangeable. Both inflate overloads end in bind,
 * which requires all six children and throws, naming the first one not found.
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

public final class ItemPopNewUserIvoucherBinding implements ViewBinding {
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

  public ItemPopNewUserIvoucherBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPopNewUserIvoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopNewUserIvoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and false keeps the root as the returned view.
    // Attaching is left to the following lines and only when asked for.
    View root = inflater.inflate(R.layout.item_pop_new_user_ivoucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopNewUserIvoucherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run tv_action, tv_date, tv_discount, tv_label, tv_unit, v_bg. Each null breaks out
    // with id kept. For example, if tv_date is absent, tv_action is found, the later four are
    // never searched, and the error names tv_date.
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
      // A plain View type means v_bg may be any kind of view in the layout.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPopNewUserIvoucherBinding((ConstraintLayout) rootView, tvAction, tvDate,
          tvDiscount, tvLabel, tvUnit, vBg);
    }
    // Only a break reaches here. The resource name of id identifies the missing view in the
    // message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
