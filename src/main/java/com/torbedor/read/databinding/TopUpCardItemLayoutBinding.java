/*
 * Gives typed access to a card item layout with a ConstraintLayout root holding one ImageView and
 * seven TextViews. inflate builds the tree, adds it to a parent if asked, then passes it to bind.
 * bind looks up the eight children in a fixed order and stops at the first absent one. The fields
 * are final, so a binding always refers to the one view tree it was built from, and a fresh tree
 * needs a new bind call.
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

public final class TopUpCardItemLayoutBinding implements ViewBinding {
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
  public final TextView tvVoucherAvailableDollar;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView vouncherToUse;

  @NonNull
  public final TextView vouncherValue;

  public TopUpCardItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvNoteCoupons, @NonNull TextView tvTaskUnavailableDate,
      @NonNull TextView tvVoucherAvailableDate, @NonNull TextView tvVoucherAvailableDollar,
      @NonNull TextView tvVoucherTitle, @NonNull TextView vouncherToUse,
      @NonNull TextView vouncherValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvNoteCoupons = tvNoteCoupons;
    this.tvTaskUnavailableDate = tvTaskUnavailableDate;
    this.tvVoucherAvailableDate = tvVoucherAvailableDate;
    this.tvVoucherAvailableDollar = tvVoucherAvailableDollar;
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
  public static TopUpCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching. Attaching is done by the addView below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.top_up_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpCardItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so on a break id still holds the absent view's id.
    // Example: if only tv_voucher_title is absent, the first five lookups succeed, the sixth
    // breaks with id = R.id.tv_voucher_title, and the last two are never looked up.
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

      id = R.id.tv_voucher_available_dollar;
      TextView tvVoucherAvailableDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherAvailableDollar == null) {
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

      // This is reached only when all eight lookups returned non-null. The root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new TopUpCardItemLayoutBinding((ConstraintLayout) rootView, ivBg, tvNoteCoupons,
          tvTaskUnavailableDate, tvVoucherAvailableDate, tvVoucherAvailableDollar, tvVoucherTitle,
          vouncherToUse, vouncherValue);
    }
    // getResourceName turns the int into its package:type/entry form, so the message names an
    // entry such as vouncher_value instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
