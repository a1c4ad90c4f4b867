/*
 * Inflates the banner_invitee_recharge_cash layout and binds its root ConstraintLayout plus three
 * image views and four text views to public final fields. Both inflate overloads produce a
 * detached root and pass it to bind. bind searches the root's descendants for seven ids in a fixed
 * sequence and calls the constructor only once each has been found. A missing child ends binding
 * with a NullPointerException naming that child's id, so a partly filled binding is never
 * returned.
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

public final class BannerInviteeRechargeCashBinding implements ViewBinding {
  /**
   * Refers to the same view as clInvitationBannerOrderInsertPage; bind supplies the one cast root
   * for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  @NonNull
  public final AppCompatImageView ivInviterAvatar;

  @NonNull
  public final AppCompatImageView ivRechargeClose;

  @NonNull
  public final AppCompatImageView ivRechargeGiftBox;

  @NonNull
  public final AppCompatTextView tvRechargeDes;

  @NonNull
  public final AppCompatTextView tvRechargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvRechargeRewardNum;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  public BannerInviteeRechargeCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull AppCompatImageView ivInviterAvatar, @NonNull AppCompatImageView ivRechargeClose,
      @NonNull AppCompatImageView ivRechargeGiftBox, @NonNull AppCompatTextView tvRechargeDes,
      @NonNull AppCompatTextView tvRechargeRewardIVouchers,
      @NonNull AppCompatTextView tvRechargeRewardNum,
      @NonNull AppCompatTextView tvRechargeTitle) {
    this.rootView = rootView;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.ivInviterAvatar = ivInviterAvatar;
    this.ivRechargeClose = ivRechargeClose;
    this.ivRechargeGiftBox = ivRechargeGiftBox;
    this.tvRechargeDes = tvRechargeDes;
    this.tvRechargeRewardIVouchers = tvRechargeRewardIVouchers;
    this.tvRechargeRewardNum = tvRechargeRewardNum;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes wait for whatever container later adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the banner root rather than the parent, which is
    // what bind expects. The manual add below requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.banner_invitee_recharge_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding bind(@NonNull View rootView) {
    // Casting fails with ClassCastException unless the root is a ConstraintLayout.
    ConstraintLayout clInvitationBannerOrderInsertPage = (ConstraintLayout) rootView;

    int id;
    // The order is avatar, close icon, gift box, description, vouchers, reward number, then title.
    // For example, if iv_recharge_close is missing, the break fires on the second lookup, id keeps
    // that value, and the five remaining ids are never searched even if some of them are also
    // absent.
    missingId: {
      id = R.id.iv_inviter_avatar;
      AppCompatImageView ivInviterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInviterAvatar == null) {
        break missingId;
      }

      id = R.id.iv_recharge_close;
      AppCompatImageView ivRechargeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeClose == null) {
        break missingId;
      }

      id = R.id.iv_recharge_gift_box;
      AppCompatImageView ivRechargeGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeGiftBox == null) {
        break missingId;
      }

      id = R.id.tv_recharge_des;
      AppCompatTextView tvRechargeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeDes == null) {
        break missingId;
      }

      id = R.id.tv_recharge_reward_iVouchers;
      AppCompatTextView tvRechargeRewardIVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeRewardIVouchers == null) {
        break missingId;
      }

      id = R.id.tv_recharge_reward_num;
      AppCompatTextView tvRechargeRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      AppCompatTextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      // Both root parameters receive the same object, cast once more here.
      return new BannerInviteeRechargeCashBinding((ConstraintLayout) rootView,
          clInvitationBannerOrderInsertPage, ivInviterAvatar, ivRechargeClose, ivRechargeGiftBox,
          tvRechargeDes, tvRechargeRewardIVouchers, tvRechargeRewardNum, tvRechargeTitle);
    }
    // id can only hold the value of the lookup that triggered the break, because every step
    // assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
