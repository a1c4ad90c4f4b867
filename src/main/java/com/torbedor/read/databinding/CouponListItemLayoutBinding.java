/*
 * Holds direct references to the views of one coupon list row: a background image, a
 * selected-state image and five text views for a note, an unavailable date, a title, usage text
 * and a value. inflate builds the row from its layout, optionally adds it to a parent and hands
 * the root to bind. bind resolves the seven children one by one. The first id that is missing ends
 * the labeled block and is reported in a NullPointerException.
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

public final class CouponListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvNoteCoupons;

  @NonNull
  public final TextView tvTaskUnavailableDate;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView vouncherToUse;

  @NonNull
  public final TextView vouncherValue;

  public CouponListItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivSelected, @NonNull TextView tvNoteCoupons,
      @NonNull TextView tvTaskUnavailableDate, @NonNull TextView tvVoucherTitle,
      @NonNull TextView vouncherToUse, @NonNull TextView vouncherValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivSelected = ivSelected;
    this.tvNoteCoupons = tvNoteCoupons;
    this.tvTaskUnavailableDate = tvTaskUnavailableDate;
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
  public static CouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the row root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row. Attaching is decided only by
    // attachToParent below, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.coupon_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListItemLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    missingId: {
      // The seven lookups run in field order, and each one sets id before it searches. If
      // tv_voucher_title is missing, for example, the two image views and the note and date views
      // already found are discarded, and the error names R.id.tv_voucher_title.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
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

      id = R.id.vouncher_value;
      TextView vouncherValue = ViewBindings.findChildViewById(rootView, id);
      if (vouncherValue == null) {
        break missingId;
      }

      // Reaching this line means all seven children were found. The root must also be a
      // ConstraintLayout, or the cast throws.
      return new CouponListItemLayoutBinding((ConstraintLayout) rootView, ivBg, ivSelected,
          tvNoteCoupons, tvTaskUnavailableDate, tvVoucherTitle, vouncherToUse, vouncherValue);
    }
    // getResourceName turns the int id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
