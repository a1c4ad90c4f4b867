/*
 * Inflates the batch order layout straight into a caller's parent and keeps typed references to
 * the sixteen views it adds there: a Flow, two Spaces, a button, a Layer, plain Views and several
 * text views. The binding has no root of its own; rootView is the parent handed to inflate, or
 * whatever view was given to bind. Some constructor parameters are stored under new field names,
 * and a set of getters returns the same views under further names. The single inflate method
 * requires a non-null parent, and bind must run against a view that already has these children.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

import java.util.Objects;

public final class BatchOrderViewBinding implements ViewBinding {
  /**
   * Holds the container the layout was inflated into, not a view declared by batch_order_view, so
   * it may also hold children unrelated to this binding.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Flow batchItemFlow;

  @NonNull
  public final Space bottomeId;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final Space flowTop;

  @NonNull
  public final Layer layer1;

  @NonNull
  public final View priceInfoBack;

  @NonNull
  public final AppCompatTextView tvAutoBuy;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceCoins;

  @NonNull
  public final AppCompatTextView tvBalanceIvouchers;

  @NonNull
  public final AppCompatTextView chargeLoadingText;

  @NonNull
  public final AppCompatTextView couponText;

  @NonNull
  public final AppCompatTextView deletePriceText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView priceValueText;

  @NonNull
  public final View splitLine;

  /**
   * Parameters keep their lookup names while six fields are renamed: tvChargeLoading is stored as
   * chargeLoadingText, tvCoupon as couponText, tvDeletePrice as deletePriceText, tvPrice as
   * priceText, tvPriceValue as priceValueText and vSplit as splitLine.
   */
  public BatchOrderViewBinding(@NonNull View rootView, @NonNull Flow batchItemFlow,
      @NonNull Space bottomeId, @NonNull AppCompatButton btnAction, @NonNull Space flowTop,
      @NonNull Layer layer1, @NonNull View priceInfoBack, @NonNull AppCompatTextView tvAutoBuy,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBalanceCoins,
      @NonNull AppCompatTextView tvBalanceIvouchers,
      @NonNull AppCompatTextView tvChargeLoading, @NonNull AppCompatTextView tvCoupon,
      @NonNull AppCompatTextView tvDeletePrice, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceValue, @NonNull View vSplit) {
    this.rootView = rootView;
    this.batchItemFlow = batchItemFlow;
    this.bottomeId = bottomeId;
    this.btnAction = btnAction;
    this.flowTop = flowTop;
    this.layer1 = layer1;
    this.priceInfoBack = priceInfoBack;
    this.tvAutoBuy = tvAutoBuy;
    this.tvBalance = tvBalance;
    this.tvBalanceCoins = tvBalanceCoins;
    this.tvBalanceIvouchers = tvBalanceIvouchers;
    this.chargeLoadingText = tvChargeLoading;
    this.couponText = tvCoupon;
    this.deletePriceText = tvDeletePrice;
    this.priceText = tvPrice;
    this.priceValueText = tvPriceValue;
    this.splitLine = vSplit;
  }

  /** The views under the names the batch-buy view reads them by. */
  @NonNull
  public AppCompatTextView getTvCoupon() {
    // Returns the same view as the couponText field; the getter and the field are two names for
    // one object.
    return couponText;
  }

  @NonNull
  public AppCompatTextView getTvDeletePrice() {
    return deletePriceText;
  }

  @NonNull
  public AppCompatButton getActionButton() {
    // Each of these getters returns a field unchanged, so a view set through a getter and through
    // its field is the same view.
    return btnAction;
  }

  @NonNull
  public AppCompatTextView getAutoBuyText() {
    return tvAutoBuy;
  }

  @NonNull
  public AppCompatTextView getCoinBalanceText() {
    return tvBalanceCoins;
  }

  @NonNull
  public AppCompatTextView getVoucherBalanceText() {
    return tvBalanceIvouchers;
  }

  @NonNull
  public AppCompatTextView getTitleText() {
    // getTitleText returns tvBalance; there is no separate title view in this binding.
    return tvBalance;
  }

  @NonNull
  public View getContainer() {
    // getContainer returns priceInfoBack, a child view, and not the root returned by getRoot.
    return priceInfoBack;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, so callers that change or remove the root affect that
    // whole container.
    return rootView;
  }

  @NonNull
  public static BatchOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked first because the layout is added into it and it becomes the binding's
    // root; a null parent throws a NullPointerException carrying the message parent before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so
    // they become its children and no separate root is kept.
    inflater.inflate(R.layout.batch_order_view, parent);
    // bind is given parent, so every lookup searches parent's children, where the views inflated
    // just above now sit.
    return bind(parent);
  }

  @NonNull
  public static BatchOrderViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Sixteen lookups run in the order of the constructor parameters, each setting id first; the
    // first null stops the rest, so a layout missing both tv_coupon and v_split reports tv_coupon.
    missingId: {
      id = R.id.batch_item_flow;
      Flow batchItemFlow = ViewBindings.findChildViewById(rootView, R.id.batch_item_flow);
      if (batchItemFlow == null) {
        break missingId;
      }

      id = R.id.bottome_id;
      Space bottomeId = ViewBindings.findChildViewById(rootView, R.id.bottome_id);
      if (bottomeId == null) {
        break missingId;
      }

      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, R.id.btn_action);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.flow_top;
      Space flowTop = ViewBindings.findChildViewById(rootView, R.id.flow_top);
      if (flowTop == null) {
        break missingId;
      }

      id = R.id.layer_1;
      Layer layer1 = ViewBindings.findChildViewById(rootView, R.id.layer_1);
      if (layer1 == null) {
        break missingId;
      }

      id = R.id.price_info_back;
      View priceInfoBack = ViewBindings.findChildViewById(rootView, R.id.price_info_back);
      if (priceInfoBack == null) {
        break missingId;
      }

      id = R.id.tv_auto_buy;
      AppCompatTextView tvAutoBuy = ViewBindings.findChildViewById(rootView, R.id.tv_auto_buy);
      if (tvAutoBuy == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, R.id.tv_balance);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_coins;
      AppCompatTextView tvBalanceCoins = ViewBindings.findChildViewById(rootView, R.id.tv_balance_coins);
      if (tvBalanceCoins == null) {
        break missingId;
      }

      id = R.id.tv_balance_ivouchers;
      AppCompatTextView tvBalanceIvouchers = ViewBindings.findChildViewById(rootView, R.id.tv_balance_ivouchers);
      if (tvBalanceIvouchers == null) {
        break missingId;
      }

      id = R.id.tv_charge_loading;
      AppCompatTextView tvChargeLoading = ViewBindings.findChildViewById(rootView, R.id.tv_charge_loading);
      if (tvChargeLoading == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      AppCompatTextView tvCoupon = ViewBindings.findChildViewById(rootView, R.id.tv_coupon);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_delete_price;
      AppCompatTextView tvDeletePrice = ViewBindings.findChildViewById(rootView, R.id.tv_delete_price);
      if (tvDeletePrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      AppCompatTextView tvPriceValue = ViewBindings.findChildViewById(rootView, R.id.tv_price_value);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.v_split;
      View vSplit = ViewBindings.findChildViewById(rootView, R.id.v_split);
      if (vSplit == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so any View can serve as the root here, unlike
      // bindings whose layouts declare a fixed root type.
      return new BatchOrderViewBinding(rootView, batchItemFlow, bottomeId, btnAction, flowTop,
          layer1, priceInfoBack, tvAutoBuy, tvBalance, tvBalanceCoins, tvBalanceIvouchers,
          tvChargeLoading, tvCoupon, tvDeletePrice, tvPrice, tvPriceValue, vSplit);
    }
    // Converts the last id attempted to its resource name so the exception says which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
