/*
 * Binds the four text views of the recharge_vip_item_in_read_2 layout after it has been inflated
 * into a required parent. inflate attaches the layout to parent and binds parent itself, so
 * getRoot returns the caller's ViewGroup. bind throws a NullPointerException naming the first of
 * the four IDs it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

import java.util.Objects;

public final class RechargeVipItemInRead2Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView ivoucherGetTip;

  @NonNull
  public final AppCompatTextView ivoucherPrice;

  @NonNull
  public final AppCompatTextView ivoucherTitle;

  /**
   * Declared as a plain TextView, unlike the other three fields, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView tvTag;

  public RechargeVipItemInRead2Binding(@NonNull View rootView,
      @NonNull AppCompatTextView ivoucherGetTip, @NonNull AppCompatTextView ivoucherPrice,
      @NonNull AppCompatTextView ivoucherTitle, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivoucherGetTip = ivoucherGetTip;
    this.ivoucherPrice = ivoucherPrice;
    this.ivoucherTitle = ivoucherTitle;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up ivoucher_get_tip, ivoucher_price, ivoucher_title and tv_tag in that order; if, say,
   * ivoucher_price is absent, id stays at R.id.ivoucher_price when the labeled block is left, and
   * that name goes into the exception.
   */
  @NonNull
  public static RechargeVipItemInRead2Binding bind(@NonNull View rootView) {
    // id holds the view ID last looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivoucher_get_tip;
      AppCompatTextView ivoucherGetTip = ViewBindings.findChildViewById(rootView, id);
      if (ivoucherGetTip == null) {
        break missingId;
      }

      id = R.id.ivoucher_price;
      AppCompatTextView ivoucherPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivoucherPrice == null) {
        break missingId;
      }

      id = R.id.ivoucher_title;
      AppCompatTextView ivoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivoucherTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new RechargeVipItemInRead2Binding(rootView, ivoucherGetTip, ivoucherPrice,
          ivoucherTitle, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A non-null parent is required because inflation attaches to it and bind then runs on it.
   */
  @NonNull
  public static RechargeVipItemInRead2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.recharge_vip_item_in_read_2, parent);
    return bind(parent);
  }
}
