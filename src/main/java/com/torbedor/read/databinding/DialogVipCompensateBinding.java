/*
 * Binds the dialog_vip_compensate layout, exposing its middle constraint section, button text,
 * validity date, vouchers text and two content texts. inflate creates the views, and bind resolves
 * them by id in order, throwing with the first missing id. The layout field is the root itself
 * cast to LinearLayout rather than a looked-up child, so layout and rootView refer to the same
 * object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Holds references only; the views are set in bind and never replaced, since every field is final.
 */
public final class DialogVipCompensateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills both from the one root view, so changes made
   * through either field affect the same view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ConstraintLayout layoutMid;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDateValid;

  @NonNull
  public final TextView tvVouchers;

  @NonNull
  public final TextView vipCompensateContent;

  @NonNull
  public final TextView vipCompensateContent1;

  public DialogVipCompensateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ConstraintLayout layoutMid, @NonNull TextView tvBtn, @NonNull TextView tvDateValid,
      @NonNull TextView tvVouchers, @NonNull TextView vipCompensateContent,
      @NonNull TextView vipCompensateContent1) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutMid = layoutMid;
    this.tvBtn = tvBtn;
    this.tvDateValid = tvDateValid;
    this.tvVouchers = tvVouchers;
    this.vipCompensateContent = vipCompensateContent;
    this.vipCompensateContent1 = vipCompensateContent1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCompensateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCompensateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only when asked; parent must then be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_vip_compensate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCompensateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing child is reported; no id is set for it, as it needs
      // no search.
      LinearLayout layout = (LinearLayout) rootView;

      // Lookups follow field order; for example, if layout_mid and tv_btn exist but tv_date_valid
      // does not, the block is left with id equal to R.id.tv_date_valid.
      id = R.id.layout_mid;
      ConstraintLayout layoutMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutMid == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_date_valid;
      TextView tvDateValid = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValid == null) {
        break missingId;
      }

      id = R.id.tv_vouchers;
      TextView tvVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvVouchers == null) {
        break missingId;
      }

      id = R.id.vip_compensate_content;
      TextView vipCompensateContent = ViewBindings.findChildViewById(rootView, id);
      if (vipCompensateContent == null) {
        break missingId;
      }

      id = R.id.vip_compensate_content1;
      TextView vipCompensateContent1 = ViewBindings.findChildViewById(rootView, id);
      if (vipCompensateContent1 == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView argument, giving the same object
      // already held in layout.
      return new DialogVipCompensateBinding((LinearLayout) rootView, layout, layoutMid, tvBtn,
          tvDateValid, tvVouchers, vipCompensateContent, vipCompensateContent1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of the first absent view, taken from the id
    // left by the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
