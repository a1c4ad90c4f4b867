/*
 * Binds voucher_list_item_layout, a ConstraintLayout root holding one ImageView and six TextViews
 * for a voucher entry. inflate builds the tree, optionally attaches it, and passes it to bind.
 * Bind resolves the seven children by id in a fixed order and constructs the binding only when all
 * are present. The constructor stores its arguments without checking them, so calling it directly
 * bypasses those presence checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class VoucherListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvNoteCoupons;

  @NonNull
  public final TextView tvTaskUnavailableDate;

  @NonNull
  public final TextView tvVoucherAvailableDate;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView vouncherToUse;

  @NonNull
  public final TextView vouncherValue;

  public VoucherListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvNoteCoupons,
      @NonNull TextView tvTaskUnavailableDate, @NonNull TextView tvVoucherAvailableDate,
      @NonNull TextView tvVoucherTitle, @NonNull TextView vouncherToUse,
      @NonNull TextView vouncherValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvNoteCoupons = tvNoteCoupons;
    this.tvTaskUnavailableDate = tvTaskUnavailableDate;
    this.tvVoucherAvailableDate = tvVoucherAvailableDate;
    this.tvVoucherTitle = tvVoucherTitle;
    this.vouncherToUse = vouncherToUse;
    this.vouncherValue = vouncherValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params matching the
    // parent's type. Whether it is actually added is left to attachToParent.
    View root = inflater.inflate(R.layout.voucher_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherListItemLayoutBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    // Each lookup below searches the root's descendants, not only direct children. The first null
    // leaves the block, and the views after it are never looked up.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_note_coupons;
      TextView tvNoteCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteCoupons == null) {
        break missingId;
      }

      id = R.id.tv_task_unavailable_date;
      TextView tvTaskUnavailableDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskUnavailableDate == null) {
        break missingId;
      }

      id = R.id.tv_voucher_available_date;
      TextView tvVoucherAvailableDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherAvailableDate == null) {
        break missingId;
      }

      id = R.id.tv_voucher_title;
      TextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_to_use;
      TextView vouncherToUse = ViewBindings.findChildViewById(rootView, id);
      if (vouncherToUse == null) {
        break missingId;
      }

      // If only vouncher_value is absent, the six views before it are found and then dropped when
      // this break reaches the throw.
      id = R.id.vouncher_value;
      TextView vouncherValue = ViewBindings.findChildViewById(rootView, id);
      if (vouncherValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied after all seven lookups succeed, so a wrong root type
      // surfaces as ClassCastException only for an otherwise complete tree.
      return new VoucherListItemLayoutBinding((ConstraintLayout) rootView, ivBg, tvNoteCoupons,
          tvTaskUnavailableDate, tvVoucherAvailableDate, tvVoucherTitle, vouncherToUse,
          vouncherValue);
    }
    // Turns the int id into a readable name such as package:id/vouncher_value for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
