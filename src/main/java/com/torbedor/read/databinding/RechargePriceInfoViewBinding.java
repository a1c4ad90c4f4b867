/*
 * Holds typed references to the child views of the recharge price info layout, so callers can
 * reach them without repeated id lookups. A caller can call inflate, which fills a given parent
 * with the layout and binds that parent. It can also call bind on a view tree that already
 * contains the layout. bind looks up 33 ids in a fixed order and passes the views it finds to the
 * constructor, which stores each in a final field. If any id is absent, bind throws at once, so an
 * instance never exists with a missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.read.order.view.RechargeVipItemView;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.BtnLayoutActivityView;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;
import com.torbedor.read.kt.view.RechargeDiscountBanner;

import java.util.Objects;

/**
 * Implements ViewBinding so generic code can treat it like other bindings; getRoot returns the
 * view that bind received, which after inflate is the caller's parent rather than a freshly
 * inflated view.
 */
public final class RechargePriceInfoViewBinding implements ViewBinding {
  /**
   * The view passed to bind; every other field was found somewhere beneath it.
   */
  @NonNull
  public final View root;
  @NonNull
  public final Space bannerTopId;
  @NonNull
  public final Space bottomeId;
  @NonNull
  public final AppCompatButton btnAction;
  @NonNull
  public final AppCompatCheckBox cbTopUpCard;
  @NonNull
  public final RecyclerView chargeList;
  @NonNull
  public final RechargeDiscountBanner discountBanner;
  @NonNull
  public final FrameLayout flBannerContainer;
  @NonNull
  public final Group gpPaymentWay;
  @NonNull
  public final Layer layer0;
  @NonNull
  public final Layer layer1;
  /**
   * Bound from the id layout_activie and passed in as layoutActivie, so search for that spelling
   * when tracing this view in the layout.
   */
  @NonNull
  public final BtnLayoutActivityView layoutActivity;
  @NonNull
  public final ConstraintLayout llContainer;
  @NonNull
  public final NestedScrollViewWithMaxHeight nsvContainer;
  @NonNull
  public final TextView paymentMethodTitle;
  @NonNull
  public final RechargeWayView paymentTabLayout;
  @NonNull
  public final Layer priceInfoBack;
  @NonNull
  public final BannerLayout rechargeBanner;
  @NonNull
  public final View topBackView;
  /**
   * Most fields from here through priceValue come from ids starting with tv_, but the constructor
   * drops that prefix when storing them; for example tv_auto_buy ends up in autoBuyCheck, which
   * holds a check box rather than a text view.
   */
  @NonNull
  public final AppCompatCheckBox autoBuyCheck;
  @NonNull
  public final AppCompatTextView balance;
  @NonNull
  public final AppCompatTextView balanceCoins;
  @NonNull
  public final AppCompatTextView balanceIvouchers;
  @NonNull
  public final AppCompatTextView canGet;
  /**
   * Unlike its neighbours, this field keeps the tv prefix of its id tv_can_get_top, and it holds a
   * Space, not a text view.
   */
  @NonNull
  public final Space tvCanGetTop;
  @NonNull
  public final AppCompatTextView chargeLoading;
  @NonNull
  public final AppCompatTextView chargeTitle;
  @NonNull
  public final Space tvChargeTitleTop;
  @NonNull
  public final AppCompatTextView coupon;
  @NonNull
  public final AppCompatTextView deletePrice;
  @NonNull
  public final AppCompatTextView price;
  @NonNull
  public final AppCompatTextView priceValue;
  @NonNull
  public final View vSplit;
  @NonNull
  public final RechargeVipItemView vipItem;

  /**
   * Arguments are positional and several share the type AppCompatTextView or Space, so a swapped
   * pair still compiles; this order must match the call at the end of bind exactly.
   */
  public RechargePriceInfoViewBinding(
      @NonNull View rootView, @NonNull Space bannerTopId, @NonNull Space bottomeId,
      @NonNull AppCompatButton btnAction, @NonNull AppCompatCheckBox cbTopUpCard,
      @NonNull RecyclerView chargeList,
      @NonNull RechargeDiscountBanner discountBanner,
      @NonNull FrameLayout flBannerContainer,
      @NonNull Group gpPaymentWay,
      @NonNull Layer layer0, @NonNull Layer layer1,
      @NonNull BtnLayoutActivityView layoutActivie, @NonNull ConstraintLayout llContainer,
      @NonNull NestedScrollViewWithMaxHeight nsvContainer,
      @NonNull TextView paymentMethodTitle,
      @NonNull RechargeWayView paymentTabLayout, @NonNull Layer priceInfoBack,
      @NonNull BannerLayout rechargeBanner, @NonNull View topBackView,
      @NonNull AppCompatCheckBox tvAutoBuy, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvBalanceCoins, @NonNull AppCompatTextView tvBalanceIvouchers,
      @NonNull AppCompatTextView tvCanGet,
      @NonNull Space tvCanGetTop,
      @NonNull AppCompatTextView tvChargeLoading, @NonNull AppCompatTextView tvChargeTitle,
      @NonNull Space tvChargeTitleTop,
      @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvDeletePrice,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceValue,
      @NonNull View vSplit,
      @NonNull RechargeVipItemView vipItem) {
    // Assignment order differs from field order without effect, since each final field is written
    // exactly once here.
    this.root = rootView;
    this.autoBuyCheck = tvAutoBuy;
    this.balance = tvBalance;
    this.balanceCoins = tvBalanceCoins;
    this.balanceIvouchers = tvBalanceIvouchers;
    this.canGet = tvCanGet;
    this.chargeLoading = tvChargeLoading;
    this.chargeTitle = tvChargeTitle;
    this.coupon = tvCoupon;
    this.deletePrice = tvDeletePrice;
    this.price = tvPrice;
    this.priceValue = tvPriceValue;
    this.bannerTopId = bannerTopId;
    this.bottomeId = bottomeId;
    this.btnAction = btnAction;
    this.cbTopUpCard = cbTopUpCard;
    this.chargeList = chargeList;
    this.discountBanner = discountBanner;
    this.flBannerContainer = flBannerContainer;
    this.gpPaymentWay = gpPaymentWay;
    this.layer0 = layer0;
    this.layer1 = layer1;
    this.layoutActivity = layoutActivie;
    this.llContainer = llContainer;
    this.nsvContainer = nsvContainer;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentTabLayout = paymentTabLayout;
    this.priceInfoBack = priceInfoBack;
    this.rechargeBanner = rechargeBanner;
    this.topBackView = topBackView;
    this.tvCanGetTop = tvCanGetTop;
    this.tvChargeTitleTop = tvChargeTitleTop;
    this.vSplit = vSplit;
    this.vipItem = vipItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Uses the two-argument LayoutInflater.inflate, which attaches the layout's content to parent
   * because parent is non-null, then binds parent itself, so all 33 ids are searched for beneath
   * parent.
   */
  @NonNull
  public static RechargePriceInfoViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with a message naming parent, because this form needs a parent both to inflate into
    // and to bind; unlike the two tab item bindings, there is no overload without a parent.
    Objects.requireNonNull(parent, "parent");
    // The returned view is not kept, because with a non-null parent this form attaches the content
    // to parent, and parent is what gets bound.
    inflater.inflate(R.layout.recharge_price_info_view, parent);
    return bind(parent);
  }

  /**
   * Requires rootView to already contain the layout's views. For each of 33 ids in turn, it stores
   * the id in id, looks the view up beneath rootView, and stops at the first miss. For example, if
   * btn_action is absent, the first two lookups succeed, id is left holding R.id.btn_action, and
   * the exception names that resource, so the failure points at the absent view instead of
   * surfacing later as a null field.
   */
  @NonNull
  public static RechargePriceInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, never after, so at any break it still holds the id that
      // failed.
      id = R.id.banner_top_id;
      Space bannerTopId = ViewBindings.findChildViewById(rootView, id);
      if (bannerTopId == null) {
        break missingId;
      }

      id = R.id.bottome_id;
      Space bottomeId = ViewBindings.findChildViewById(rootView, id);
      if (bottomeId == null) {
        break missingId;
      }

      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cb_top_up_card;
      AppCompatCheckBox cbTopUpCard = ViewBindings.findChildViewById(rootView, id);
      if (cbTopUpCard == null) {
        break missingId;
      }

      id = R.id.charge_list;
      RecyclerView chargeList = ViewBindings.findChildViewById(rootView, id);
      if (chargeList == null) {
        break missingId;
      }

      id = R.id.discount_banner;
      RechargeDiscountBanner discountBanner = ViewBindings.findChildViewById(rootView, id);
      if (discountBanner == null) {
        break missingId;
      }

      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.gp_payment_way;
      Group gpPaymentWay = ViewBindings.findChildViewById(rootView, id);
      if (gpPaymentWay == null) {
        break missingId;
      }

      id = R.id.layer_0;
      Layer layer0 = ViewBindings.findChildViewById(rootView, id);
      if (layer0 == null) {
        break missingId;
      }

      id = R.id.layer_1;
      Layer layer1 = ViewBindings.findChildViewById(rootView, id);
      if (layer1 == null) {
        break missingId;
      }

      id = R.id.layout_activie;
      BtnLayoutActivityView layoutActivie = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivie == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollViewWithMaxHeight nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.payment_tab_layout;
      RechargeWayView paymentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTabLayout == null) {
        break missingId;
      }

      id = R.id.price_info_back;
      Layer priceInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoBack == null) {
        break missingId;
      }

      id = R.id.recharge_banner;
      BannerLayout rechargeBanner = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBanner == null) {
        break missingId;
      }

      id = R.id.top_back_view;
      View topBackView = ViewBindings.findChildViewById(rootView, id);
      if (topBackView == null) {
        break missingId;
      }

      id = R.id.tv_auto_buy;
      AppCompatCheckBox tvAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBuy == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_coins;
      AppCompatTextView tvBalanceCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceCoins == null) {
        break missingId;
      }

      id = R.id.tv_balance_ivouchers;
      AppCompatTextView tvBalanceIvouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceIvouchers == null) {
        break missingId;
      }

      id = R.id.tv_can_get;
      AppCompatTextView tvCanGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCanGet == null) {
        break missingId;
      }

      id = R.id.tv_can_get_top;
      Space tvCanGetTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCanGetTop == null) {
        break missingId;
      }

      id = R.id.tv_charge_loading;
      AppCompatTextView tvChargeLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLoading == null) {
        break missingId;
      }

      id = R.id.tv_charge_title;
      AppCompatTextView tvChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_charge_title_top;
      Space tvChargeTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTitleTop == null) {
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

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      AppCompatTextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.v_split;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.vip_item;
      RechargeVipItemView vipItem = ViewBindings.findChildViewById(rootView, id);
      if (vipItem == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null, which is what allows every field to be
      // marked @NonNull.
      return new RechargePriceInfoViewBinding(rootView, bannerTopId, bottomeId, btnAction,
          cbTopUpCard, chargeList, discountBanner, flBannerContainer, gpPaymentWay, layer0,
          layer1, layoutActivie, llContainer, nsvContainer, paymentMethodTitle, paymentTabLayout,
          priceInfoBack, rechargeBanner, topBackView, tvAutoBuy, tvBalance, tvBalanceCoins,
          tvBalanceIvouchers, tvCanGet, tvCanGetTop, tvChargeLoading, tvChargeTitle,
          tvChargeTitleTop, tvCoupon, tvDeletePrice, tvPrice, tvPriceValue, vSplit, vipItem);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // every id here comes from R, so it names a real resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object and
    // need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
