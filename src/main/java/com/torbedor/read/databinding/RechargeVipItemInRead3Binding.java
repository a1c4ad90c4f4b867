/*
 * Binds the four text views of the recharge_vip_item_in_read_3 layout, which uses the same child
 * IDs as RechargeVipItemInRead2Binding but types tv_tag as an AppCompatTextView. inflate attaches
 * the layout to a required parent and binds that parent, so the root is the caller's ViewGroup.
 * bind throws a NullPointerException for the first missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

import java.util.Objects;

public final class RechargeVipItemInRead3Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView ivoucherGetTip;

  @NonNull
  public final AppCompatTextView ivoucherPrice;

  @NonNull
  public final AppCompatTextView ivoucherTitle;

  /**
   * Typed AppCompatTextView, so if the view under tv_tag is another kind of view, the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTag;

  public RechargeVipItemInRead3Binding(@NonNull View rootView,
      @NonNull AppCompatTextView ivoucherGetTip, @NonNull AppCompatTextView ivoucherPrice,
      @NonNull AppCompatTextView ivoucherTitle, @NonNull AppCompatTextView tvTag) {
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
   * Stops at the first null lookup with id holding that view's ID; the constructor is reached only
   * after all four lookups succeed.
   */
  @NonNull
  public static RechargeVipItemInRead3Binding bind(@NonNull View rootView) {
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
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Argument order follows the constructor: get-tip, price, title, then tag.
      return new RechargeVipItemInRead3Binding(rootView, ivoucherGetTip, ivoucherPrice, ivoucherTitle,
          tvTag);
    }
    // The resource name, not the raw integer, is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Attaches the inflated layout to parent, then binds parent itself rather than a separate root.
   */
  @NonNull
  public static RechargeVipItemInRead3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.recharge_vip_item_in_read_3, parent);
    return bind(parent);
  }
}
