/*
 * Inflates the banner_invitee_order_insert layout and holds typed references to its root
 * ConstraintLayout and five child views, so callers read them as fields instead of searching by
 * id. Both inflate overloads end in bind, which casts the root, looks up each child by id in a
 * fixed order, and builds the instance only when every child is found. All fields are final and
 * are set only in the constructor, so a binding never changes after bind returns. If any child is
 * absent, bind throws a NullPointerException that names the first missing id.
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

public final class BannerInviteeOrderInsertBinding implements ViewBinding {
  /**
   * Points to the same object as clInvitationBannerOrderInsertPage, because bind passes the one
   * root view into both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  @NonNull
  public final AppCompatImageView ivOrderChargeGiftBox;

  @NonNull
  public final AppCompatTextView tvOrderChargeGetUp;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardNum;

  @NonNull
  public final AppCompatTextView tvOrderChargeTitle;

  public BannerInviteeOrderInsertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull AppCompatImageView ivOrderChargeGiftBox,
      @NonNull AppCompatTextView tvOrderChargeGetUp,
      @NonNull AppCompatTextView tvOrderChargeRewardIVouchers,
      @NonNull AppCompatTextView tvOrderChargeRewardNum,
      @NonNull AppCompatTextView tvOrderChargeTitle) {
    this.rootView = rootView;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.ivOrderChargeGiftBox = ivOrderChargeGiftBox;
    this.tvOrderChargeGetUp = tvOrderChargeGetUp;
    this.tvOrderChargeRewardIVouchers = tvOrderChargeRewardIVouchers;
    this.tvOrderChargeRewardNum = tvOrderChargeRewardNum;
    this.tvOrderChargeTitle = tvOrderChargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not turned into LayoutParams
    // until a container later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root rather than the
    // parent, since bind needs the root. Attaching is then done by hand, which means parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.banner_invitee_order_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a ConstraintLayout; the cast result also serves
    // as the page container field.
    ConstraintLayout clInvitationBannerOrderInsertPage = (ConstraintLayout) rootView;

    int id;
    // Each step stores id before its lookup, so the first null breaks out with id naming the
    // missing view. For example, if tv_order_charge_get_up is absent, the three later ids are
    // never searched and the message names that entry.
    missingId: {
      id = R.id.iv_order_charge_gift_box;
      AppCompatImageView ivOrderChargeGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderChargeGiftBox == null) {
        break missingId;
      }

      id = R.id.tv_order_charge_get_up;
      AppCompatTextView tvOrderChargeGetUp = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderChargeGetUp == null) {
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

      return new BannerInviteeOrderInsertBinding((ConstraintLayout) rootView,
          clInvitationBannerOrderInsertPage, ivOrderChargeGiftBox, tvOrderChargeGetUp,
          tvOrderChargeRewardIVouchers, tvOrderChargeRewardNum, tvOrderChargeTitle);
    }
    // Turns the integer id into its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
