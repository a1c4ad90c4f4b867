/*
 * Wraps a banner layout whose views are inflated directly into a parent supplied by the caller, so
 * that parent becomes the binding's root. inflate adds the layout's children to the parent and
 * then passes the parent to bind. bind looks up each required child by id in a fixed order and
 * throws on the first one it cannot find. The constructor only stores the views it is given. There
 * is no detached inflate here, so a parent is always needed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

import java.util.Objects;

public final class RechargeDiscountBannerViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was handed to bind, rather than a view
   * created from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView bgView;

  @NonNull
  public final AppCompatTextView discountBookName;

  @NonNull
  public final AppCompatTextView discountDiscountOff;

  @NonNull
  public final AppCompatTextView discountTitle;

  @NonNull
  public final Guideline guideLineCenter;

  public RechargeDiscountBannerViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView bgView, @NonNull AppCompatTextView discountBookName,
      @NonNull AppCompatTextView discountDiscountOff, @NonNull AppCompatTextView discountTitle,
      @NonNull Guideline guideLineCenter) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.discountBookName = discountBookName;
    this.discountDiscountOff = discountDiscountOff;
    this.discountTitle = discountTitle;
    this.guideLineCenter = guideLineCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDiscountBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent". The parent receives the
    // layout's views and then serves as the root.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated content to parent itself, so no separate
    // addView call follows.
    inflater.inflate(R.layout.recharge_discount_banner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeDiscountBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. After a break out of this block, id therefore
    // still names the view that was missing.
    missingId: {
      id = R.id.bg_view;
      AppCompatImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.discount_book_name;
      AppCompatTextView discountBookName = ViewBindings.findChildViewById(rootView, id);
      if (discountBookName == null) {
        break missingId;
      }

      id = R.id.discount_discount_off;
      AppCompatTextView discountDiscountOff = ViewBindings.findChildViewById(rootView, id);
      if (discountDiscountOff == null) {
        break missingId;
      }

      id = R.id.discount_title;
      AppCompatTextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.guide_line_center;
      Guideline guideLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenter == null) {
        break missingId;
      }

      return new RechargeDiscountBannerViewBinding(rootView, bgView, discountBookName,
          discountDiscountOff, discountTitle, guideLineCenter);
    }
    // Turns the numeric id of the first missing view into its resource name for the message. Views
    // later in the order are not checked once an earlier one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
