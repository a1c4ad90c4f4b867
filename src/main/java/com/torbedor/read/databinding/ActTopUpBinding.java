/*
 * Wraps the view tree of the act_top_up layout in one object that holds a typed reference to each
 * required view, plus a nested SectionChargeReminderBinding for one included subtree. inflate
 * creates the layout and forwards to bind, which looks up each view by id below the root in a
 * fixed order and throws naming the first id it cannot find. Two entries are not plain id lookups:
 * llContainer is the root itself, cast rather than searched for, and flReminderRoot is found as a
 * bare View and then wrapped by that subtree's own bind. A binding returned by bind therefore has
 * every field non-null, and its final fields keep pointing at the same views for its lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.NoDataView;

/**
 * Each public field mirrors one id in the layout, named from it the way bind's lookups show,
 * keeping the id's spelling: id_recharege_amount becomes idRecharegeAmount.
 */
public final class ActTopUpBinding implements ViewBinding {
  /**
   * The layout's top view, typed as ConstraintLayout; bind casts the view it was given, so a root
   * of another class fails with ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageWithDelete bannerViewId;

  @NonNull
  public final LinearLayout bottomViewId;

  @NonNull
  public final AppCompatTextView canGet;

  @NonNull
  public final ConstraintLayout chargeList;

  @NonNull
  public final FrameLayout flBannerContainer;

  /**
   * Holds the nested binding created for the subtree with id fl_reminder_root, not that view
   * itself.
   */
  @NonNull
  public final SectionChargeReminderBinding flReminderRoot;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final Group gpPaymentWay;

  @NonNull
  public final ImageView iconSlideUp;

  @NonNull
  public final TextView idRecharegeAmount;

  @NonNull
  public final TextView idRecharegeCountdown;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final LinearLayout layoutActivie;

  @NonNull
  public final LinearLayout layoutRecharegeAmount;

  /**
   * The same object as rootView: bind assigns it by casting the root instead of looking it up by
   * id, so both fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final AppCompatTextView newbieTip;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final RechargeWayView paymentTabLayout;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton topUp;

  @NonNull
  public final AppCompatImageView topUpCardCheck;

  @NonNull
  public final AppCompatTextView topUpCardTip;

  @NonNull
  public final TextView tvRecharegeFirst;

  @NonNull
  public final TextView tvRecharegeName;

  @NonNull
  public final TextView tvRechargeTips;

  @NonNull
  public final LinearLayoutCompat useTopupCard;

  public ActTopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageWithDelete bannerViewId, @NonNull LinearLayout bottomViewId,
      @NonNull AppCompatTextView canGet, @NonNull ConstraintLayout chargeList,
      @NonNull FrameLayout flBannerContainer, @NonNull SectionChargeReminderBinding flReminderRoot,
      @NonNull Flow flowGroup, @NonNull Group gpPaymentWay, @NonNull ImageView iconSlideUp,
      @NonNull TextView idRecharegeAmount, @NonNull TextView idRecharegeCountdown,
      @NonNull ImageView ivFirst, @NonNull LinearLayout layoutActivie,
      @NonNull LinearLayout layoutRecharegeAmount, @NonNull ConstraintLayout llContainer,
      @NonNull MaterialProgressBar mdProgress, @NonNull AppCompatTextView newbieTip,
      @NonNull NoDataView noDataView, @NonNull TextView paymentMethodTitle,
      @NonNull RechargeWayView paymentTabLayout, @NonNull ZYTitleBar publicTop,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton topUp,
      @NonNull AppCompatImageView topUpCardCheck, @NonNull AppCompatTextView topUpCardTip,
      @NonNull TextView tvRecharegeFirst, @NonNull TextView tvRecharegeName,
      @NonNull TextView tvRechargeTips, @NonNull LinearLayoutCompat useTopupCard) {
    this.rootView = rootView;
    this.bannerViewId = bannerViewId;
    this.bottomViewId = bottomViewId;
    this.canGet = canGet;
    this.chargeList = chargeList;
    this.flBannerContainer = flBannerContainer;
    this.flReminderRoot = flReminderRoot;
    this.flowGroup = flowGroup;
    this.gpPaymentWay = gpPaymentWay;
    this.iconSlideUp = iconSlideUp;
    this.idRecharegeAmount = idRecharegeAmount;
    this.idRecharegeCountdown = idRecharegeCountdown;
    this.ivFirst = ivFirst;
    this.layoutActivie = layoutActivie;
    this.layoutRecharegeAmount = layoutRecharegeAmount;
    this.llContainer = llContainer;
    this.mdProgress = mdProgress;
    this.newbieTip = newbieTip;
    this.noDataView = noDataView;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentTabLayout = paymentTabLayout;
    this.publicTop = publicTop;
    this.scrollView = scrollView;
    this.topUp = topUp;
    this.topUpCardCheck = topUpCardCheck;
    this.topUpCardTip = topUpCardTip;
    this.tvRecharegeFirst = tvRecharegeFirst;
    this.tvRecharegeName = tvRecharegeName;
    this.tvRechargeTips = tvRechargeTips;
    this.useTopupCard = useTopupCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than the parent; bind
    // must receive that root to search below it and to cast it.
    View root = inflater.inflate(R.layout.act_top_up, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTopUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each successful lookup falls through to the return at the end of this block; a break skips
    // the return with id still holding the failed id. For example, if banner_view_id is found but
    // bottom_view_id is absent, the message names bottom_view_id and can_get is never looked up.
    missingId: {
      id = R.id.banner_view_id;
      // findChildViewById returns null when nothing below rootView has the id; its result is cast
      // to the variable's type, so a view of another class under this id throws ClassCastException
      // here instead of the missing-id error.
      ImageWithDelete bannerViewId = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewId == null) {
        break missingId;
      }

      id = R.id.bottom_view_id;
      LinearLayout bottomViewId = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewId == null) {
        break missingId;
      }

      id = R.id.can_get;
      AppCompatTextView canGet = ViewBindings.findChildViewById(rootView, id);
      if (canGet == null) {
        break missingId;
      }

      id = R.id.charge_list;
      ConstraintLayout chargeList = ViewBindings.findChildViewById(rootView, id);
      if (chargeList == null) {
        break missingId;
      }

      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_reminder_root;
      // Fetched as a plain View because this code needs only the subtree root, which goes straight
      // to the nested bind below.
      View flReminderRoot = ViewBindings.findChildViewById(rootView, id);
      if (flReminderRoot == null) {
        break missingId;
      }
      // The nested bind runs before the lookups that follow, so any failure it raises for its own
      // views surfaces ahead of a missing id later in this method.
      SectionChargeReminderBinding binding_flReminderRoot = SectionChargeReminderBinding.bind(flReminderRoot);

      id = R.id.flow_group;
      Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
      if (flowGroup == null) {
        break missingId;
      }

      id = R.id.gp_payment_way;
      Group gpPaymentWay = ViewBindings.findChildViewById(rootView, id);
      if (gpPaymentWay == null) {
        break missingId;
      }

      id = R.id.icon_slide_up;
      ImageView iconSlideUp = ViewBindings.findChildViewById(rootView, id);
      if (iconSlideUp == null) {
        break missingId;
      }

      id = R.id.id_recharege_amount;
      TextView idRecharegeAmount = ViewBindings.findChildViewById(rootView, id);
      if (idRecharegeAmount == null) {
        break missingId;
      }

      id = R.id.id_recharege_countdown;
      TextView idRecharegeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (idRecharegeCountdown == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.layout_activie;
      LinearLayout layoutActivie = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivie == null) {
        break missingId;
      }

      id = R.id.layout_recharege_amount;
      LinearLayout layoutRecharegeAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecharegeAmount == null) {
        break missingId;
      }

      // Needs no null check because it is the argument itself; the cast also makes a root that is
      // not a ConstraintLayout fail here, before the remaining lookups run.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.newbie_tip;
      AppCompatTextView newbieTip = ViewBindings.findChildViewById(rootView, id);
      if (newbieTip == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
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

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_up;
      MaterialButton topUp = ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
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

      id = R.id.tv_recharege_first;
      TextView tvRecharegeFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharegeFirst == null) {
        break missingId;
      }

      id = R.id.tv_recharege_name;
      TextView tvRecharegeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharegeName == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips;
      TextView tvRechargeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTips == null) {
        break missingId;
      }

      id = R.id.use_topup_card;
      LinearLayoutCompat useTopupCard = ViewBindings.findChildViewById(rootView, id);
      if (useTopupCard == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; flReminderRoot is filled with the nested
      // binding, not with the View found for its id.
      return new ActTopUpBinding((ConstraintLayout) rootView, bannerViewId, bottomViewId, canGet,
          chargeList, flBannerContainer, binding_flReminderRoot, flowGroup, gpPaymentWay,
          iconSlideUp, idRecharegeAmount, idRecharegeCountdown, ivFirst, layoutActivie,
          layoutRecharegeAmount, llContainer, mdProgress, newbieTip, noDataView, paymentMethodTitle,
          paymentTabLayout, publicTop, scrollView, topUp, topUpCardCheck, topUpCardTip,
          tvRecharegeFirst, tvRecharegeName, tvRechargeTips, useTopupCard);
    }
    // getResourceName maps the numeric id back to its resource name for a readable message; it
    // throws Resources.NotFoundException itself if rootView's resources do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; ids after it in the order above are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
