/*
 * Inflates the banner_invitee_order_insert_cash layout and wraps its root ConstraintLayout, two
 * image views and four text views as public final fields. The inflate overloads create the view
 * tree and hand it to bind, which finds each child by id beneath the root in a fixed order. bind
 * constructs the binding only after all six lookups succeed. On the first failed lookup it throws
 * a NullPointerException carrying that view's resource name, and any views later in the order are
 * left unchecked.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BannerInviteeOrderInsertCashBinding implements ViewBinding {
  /**
   * The same instance as clInvitationBannerOrderInsertPage; bind casts the single root view once
   * and passes it into both slots.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  @NonNull
  public final AppCompatImageView ivInviterAvatar;

  @NonNull
  public final AppCompatImageView ivOrderChargeGiftBox;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardNum;

  @NonNull
  public final AppCompatTextView tvOrderChargeTitle;

  @NonNull
  public final AppCompatTextView tvOrderRechargeDes;

  public BannerInviteeOrderInsertCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull AppCompatImageView ivInviterAvatar, @NonNull AppCompatImageView ivOrderChargeGiftBox,
      @NonNull AppCompatTextView tvOrderChargeRewardIVouchers,
      @NonNull AppCompatTextView tvOrderChargeRewardNum,
      @NonNull AppCompatTextView tvOrderChargeTitle,
      @NonNull AppCompatTextView tvOrderRechargeDes) {
    this.rootView = rootView;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.ivInviterAvatar = ivInviterAvatar;
    this.ivOrderChargeGiftBox = ivOrderChargeGiftBox;
    this.tvOrderChargeRewardIVouchers = tvOrderChargeRewardIVouchers;
    this.tvOrderChargeRewardNum = tvOrderChargeRewardNum;
    this.tvOrderChargeTitle = tvOrderChargeTitle;
    this.tvOrderRechargeDes = tvOrderRechargeDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned view is free to be added to any
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout root instead of the parent. The
    // optional add below then needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.banner_invitee_order_insert_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding bind(@NonNull View rootView) {
    // Requires the root to be a ConstraintLayout; any other view type causes a ClassCastException
    // before any child lookup runs.
    ConstraintLayout clInvitationBannerOrderInsertPage = (ConstraintLayout) rootView;

    int id;
    // The lookup order is iv_inviter_avatar, iv_order_charge_gift_box, the three reward and title
    // texts, then tv_order_recharge_des. If both the avatar and the description are missing, only
    // iv_inviter_avatar is reported, because the first break skips every later lookup.
    missingId: {
      id = R.id.iv_inviter_avatar;
      AppCompatImageView ivInviterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInviterAvatar == null) {
        break missingId;
      }

      id = R.id.iv_order_charge_gift_box;
      AppCompatImageView ivOrderChargeGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderChargeGiftBox == null) {
        break missingId;
      }

      id = R.id.tv_order_charge_reward_iVouchers;
      AppCompatTextView tvOrderChargeRewardIVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderChargeRewardIVouchers == null) {
        break missingId;
      }

      id = R.id.tv_order_charge_reward_num;
      AppCompatTextView tvOrderChargeRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderChargeRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_order_charge_title;
      AppCompatTextView tvOrderChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_recharge_des;
      AppCompatTextView tvOrderRechargeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRechargeDes == null) {
        break missingId;
      }

      return new BannerInviteeOrderInsertCashBinding((ConstraintLayout) rootView,
          clInvitationBannerOrderInsertPage, ivInviterAvatar, ivOrderChargeGiftBox,
          tvOrderChargeRewardIVouchers, tvOrderChargeRewardNum, tvOrderChargeTitle,
          tvOrderRechargeDes);
    }
    // Reached only through a break, so id still holds the value set just before the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
