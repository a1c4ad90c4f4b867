/*
 * Binds the reader_order_v2 layout to typed fields so callers reach its views without repeated
 * lookups. The inflate methods build the view tree and pass its root to bind. bind looks up every
 * required child by id, in a fixed order, and either builds one binding that holds all of them or
 * throws for the first id it cannot find. The resulting object keeps only final references and has
 * no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;

/**
 * Each field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; a fresh inflate or bind is needed for another tree.
 */
public final class ReaderOrderV2Binding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to ConstraintLayout to fill this, and
   * getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton batchButton;

  @NonNull
  public final SmoothCheckBox autoBuyCheckBox;

  @NonNull
  public final ConstraintLayout chargeListLayout;

  /**
   * A ConstraintLayout Flow helper that positions the views it references rather than drawing
   * content itself.
   */
  @NonNull
  public final Flow flowGroup;

  /**
   * ConstraintLayout Group helpers such as this one apply a visibility change to all of their
   * referenced views at once.
   */
  @NonNull
  public final Group couponGroup;

  /**
   * Typed as a Layer even though its id starts with gp_ like the Group fields; Layer, unlike
   * Group, can also apply transforms such as translation and rotation to its referenced views.
   */
  @NonNull
  public final Layer paymentWayLayer;

  @NonNull
  public final Group rechargeGroup;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final Layer autoBuyLayer;

  @NonNull
  public final Layer mainLayer;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView newbieTipText;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final LinearLayoutCompat paymentMethodsLayout;

  @NonNull
  public final HorizontalScrollView paymentTabScroll;

  @NonNull
  public final AppCompatImageView topUpCardCheckIcon;

  @NonNull
  public final AppCompatTextView topUpCardTipText;

  @NonNull
  public final AppCompatTextView autoBuyText;

  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final AppCompatTextView canGetText;

  @NonNull
  public final AppCompatTextView chargeLoadingText;

  @NonNull
  public final TextView chargeTitleText;

  @NonNull
  public final AppCompatTextView couponText;

  @NonNull
  public final AppCompatTextView deletePriceText;

  @NonNull
  public final AppCompatTextView labelCouponText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final Layer useTopupCardLayer;

  @NonNull
  public final View lineView;

  /**
   * Both mask views are typed only as View, so only base View operations are available on them
   * without a cast.
   */
  @NonNull
  public final View maskView1;

  @NonNull
  public final View maskView2;

  /**
   * Stores each reference without any checks; bind is the path that guarantees every argument was
   * actually found in the tree.
   */
  public ReaderOrderV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull MaterialButton btnBatch,
      @NonNull SmoothCheckBox cbAuto, @NonNull ConstraintLayout chargeList,
      @NonNull Flow flowGroup, @NonNull Group gpCoupon, @NonNull Layer gpPaymentWay,
      @NonNull Group gpRecharge, @NonNull AppCompatImageView ivLock, @NonNull Layer layerAutoBuy,
      @NonNull Layer layerMain, @NonNull ConstraintLayout llContainer,
      @NonNull AppCompatTextView newbieTip, @NonNull NestedScrollView nsvContainer,
      @NonNull TextView paymentMethodTitle, @NonNull LinearLayoutCompat paymentMethods,
      @NonNull HorizontalScrollView paymentTabLayout, @NonNull AppCompatImageView topUpCardCheck,
      @NonNull AppCompatTextView topUpCardTip, @NonNull AppCompatTextView tvAutoBuy,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvCanGet,
      @NonNull AppCompatTextView tvChargeLoading, @NonNull TextView tvChargeTitle,
      @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvDeletePrice,
      @NonNull AppCompatTextView tvLabelCoupon, @NonNull AppCompatTextView tvPrice,
      @NonNull Layer useTopupCard, @NonNull View vLine, @NonNull View vMask1,
      @NonNull View vMask2) {
    this.root = rootView;
    this.actionButton = btnAction;
    this.batchButton = btnBatch;
    this.autoBuyCheckBox = cbAuto;
    this.chargeListLayout = chargeList;
    this.flowGroup = flowGroup;
    this.couponGroup = gpCoupon;
    this.paymentWayLayer = gpPaymentWay;
    this.rechargeGroup = gpRecharge;
    this.lockIcon = ivLock;
    this.autoBuyLayer = layerAutoBuy;
    this.mainLayer = layerMain;
    this.containerLayout = llContainer;
    this.newbieTipText = newbieTip;
    this.scrollContainer = nsvContainer;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentMethodsLayout = paymentMethods;
    this.paymentTabScroll = paymentTabLayout;
    this.topUpCardCheckIcon = topUpCardCheck;
    this.topUpCardTipText = topUpCardTip;
    this.autoBuyText = tvAutoBuy;
    this.balanceText = tvBalance;
    this.canGetText = tvCanGet;
    this.chargeLoadingText = tvChargeLoading;
    this.chargeTitleText = tvChargeTitle;
    this.couponText = tvCoupon;
    this.deletePriceText = tvDeletePrice;
    this.labelCouponText = tvLabelCoupon;
    this.priceText = tvPrice;
    this.useTopupCardLayer = useTopupCard;
    this.lineView = vLine;
    this.maskView1 = vMask1;
    this.maskView2 = vMask2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, so callers can compare it with a view they hold.
    return root;
  }

  @NonNull
  public static ReaderOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so any layout_
    // attributes on it are dropped; the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderOrderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root itself rather than the
    // parent. Passing parent still lets the root's layout params be built against it before it is
    // added.
    View root = inflater.inflate(R.layout.reader_order_v2, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share bind, so a layout that lacks a required id fails here the same
    // way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ReaderOrderV2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned just before each lookup, so at any break it holds the id that failed. For
    // example, if tv_balance is missing, the lookups up to tv_auto_buy succeed, id is then set to
    // R.id.tv_balance, and the break carries that value to the report.
    missingId: {
      id = R.id.btn_action;
      // findChildViewById searches only below rootView, so a matching id on rootView itself is not
      // found. Each result is cast to the declared type, so a view with the right id but the wrong
      // class throws ClassCastException here instead of the missing-view error.
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_batch;
      MaterialButton btnBatch = ViewBindings.findChildViewById(rootView, id);
      if (btnBatch == null) {
        break missingId;
      }

      id = R.id.cb_auto;
      SmoothCheckBox cbAuto = ViewBindings.findChildViewById(rootView, id);
      if (cbAuto == null) {
        break missingId;
      }

      id = R.id.charge_list;
      ConstraintLayout chargeList = ViewBindings.findChildViewById(rootView, id);
      if (chargeList == null) {
        break missingId;
      }

      id = R.id.flow_group;
      Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
      if (flowGroup == null) {
        break missingId;
      }

      id = R.id.gp_coupon;
      Group gpCoupon = ViewBindings.findChildViewById(rootView, id);
      if (gpCoupon == null) {
        break missingId;
      }

      id = R.id.gp_payment_way;
      // A view with this id that is a Group rather than a Layer fails with ClassCastException, not
      // with the missing-view message.
      Layer gpPaymentWay = ViewBindings.findChildViewById(rootView, id);
      if (gpPaymentWay == null) {
        break missingId;
      }

      id = R.id.gp_recharge;
      Group gpRecharge = ViewBindings.findChildViewById(rootView, id);
      if (gpRecharge == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.layer_auto_buy;
      Layer layerAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (layerAutoBuy == null) {
        break missingId;
      }

      id = R.id.layer_main;
      Layer layerMain = ViewBindings.findChildViewById(rootView, id);
      if (layerMain == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.newbie_tip;
      AppCompatTextView newbieTip = ViewBindings.findChildViewById(rootView, id);
      if (newbieTip == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      // Declared as a plain TextView, so any TextView subclass under this id is accepted.
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      LinearLayoutCompat paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.payment_tab_layout;
      HorizontalScrollView paymentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTabLayout == null) {
        break missingId;
      }

      id = R.id.top_up_card_check;
      AppCompatImageView topUpCardCheck = ViewBindings.findChildViewById(rootView, id);
      if (topUpCardCheck == null) {
        break missingId;
      }

      id = R.id.top_up_card_tip;
      AppCompatTextView topUpCardTip = ViewBindings.findChildViewById(rootView, id);
      if (topUpCardTip == null) {
        break missingId;
      }

      id = R.id.tv_auto_buy;
      AppCompatTextView tvAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBuy == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_can_get;
      AppCompatTextView tvCanGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCanGet == null) {
        break missingId;
      }

      id = R.id.tv_charge_loading;
      AppCompatTextView tvChargeLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLoading == null) {
        break missingId;
      }

      id = R.id.tv_charge_title;
      // Like payment_method_title, this id binds as a plain TextView while most other text fields
      // need AppCompatTextView.
      TextView tvChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      AppCompatTextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_delete_price;
      AppCompatTextView tvDeletePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePrice == null) {
        break missingId;
      }

      id = R.id.tv_label_coupon;
      AppCompatTextView tvLabelCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.use_topup_card;
      Layer useTopupCard = ViewBindings.findChildViewById(rootView, id);
      if (useTopupCard == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as View, so any view class under this id passes.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_mask_1;
      View vMask1 = ViewBindings.findChildViewById(rootView, id);
      if (vMask1 == null) {
        break missingId;
      }

      id = R.id.v_mask_2;
      // Last lookup; reaching the return below means all 32 child views were found.
      View vMask2 = ViewBindings.findChildViewById(rootView, id);
      if (vMask2 == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast, after all the child lookups have already passed.
      return new ReaderOrderV2Binding((ConstraintLayout) rootView, btnAction, btnBatch, cbAuto,
          chargeList, flowGroup, gpCoupon, gpPaymentWay, gpRecharge, ivLock, layerAutoBuy,
          layerMain, llContainer, newbieTip, nsvContainer, paymentMethodTitle, paymentMethods,
          paymentTabLayout, topUpCardCheck, topUpCardTip, tvAutoBuy, tvBalance, tvCanGet,
          tvChargeLoading, tvChargeTitle, tvCoupon, tvDeletePrice, tvLabelCoupon, tvPrice,
          useTopupCard, vLine, vMask1, vMask2);
    }
    // Reached only by a break, with id holding the failed id. getResourceName turns it into
    // package:type/entry form so the message names the id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a half-built binding; every field
    // is set whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
