/*
 * Inflates the banner_invitee_recharge layout and exposes its root ConstraintLayout together with
 * seven children: two image views and five text views. Callers either inflate through one of the
 * two overloads or pass an already inflated view to bind. bind resolves each child by id beneath
 * the root, stops at the first one it cannot find, and otherwise passes all of them to the
 * constructor. Because the fields are final and filled in a single constructor call, a returned
 * binding always holds a non-null reference for every view.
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

public final class BannerInviteeRechargeBinding implements ViewBinding {
  /**
   * Aliases clInvitationBannerRechargePage: both fields receive the root view that bind casts to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerRechargePage;

  @NonNull
  public final AppCompatImageView ivRechargeClose;

  @NonNull
  public final AppCompatImageView ivRechargeGiftBox;

  @NonNull
  public final AppCompatTextView tvRechargeContent;

  @NonNull
  public final AppCompatTextView tvRechargeGetUp;

  @NonNull
  public final AppCompatTextView tvRechargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvRechargeRewardNum;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  public BannerInviteeRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerRechargePage,
      @NonNull AppCompatImageView ivRechargeClose, @NonNull AppCompatImageView ivRechargeGiftBox,
      @NonNull AppCompatTextView tvRechargeContent, @NonNull AppCompatTextView tvRechargeGetUp,
      @NonNull AppCompatTextView tvRechargeRewardIVouchers,
      @NonNull AppCompatTextView tvRechargeRewardNum,
      @NonNull AppCompatTextView tvRechargeTitle) {
    this.rootView = rootView;
    this.clInvitationBannerRechargePage = clInvitationBannerRechargePage;
    this.ivRechargeClose = ivRechargeClose;
    this.ivRechargeGiftBox = ivRechargeGiftBox;
    this.tvRechargeContent = tvRechargeContent;
    this.tvRechargeGetUp = tvRechargeGetUp;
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
  public static BannerInviteeRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides later where the banner is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root, which bind must receive.
    // Attaching happens afterwards through addView, so parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.banner_invitee_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeRechargeBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    ConstraintLayout clInvitationBannerRechargePage = (ConstraintLayout) rootView;

    int id;
    // The seven lookups run in a fixed order: close icon, gift box, content, get-up text,
    // vouchers, reward number, title. If tv_recharge_content and tv_recharge_title are both
    // absent, the error names tv_recharge_content, since it is checked third and the break ends
    // the block before the title is tried.
    missingId: {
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

      id = R.id.tv_recharge_content;
      AppCompatTextView tvRechargeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeContent == null) {
        break missingId;
      }

      id = R.id.tv_recharge_get_up;
      AppCompatTextView tvRechargeGetUp = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeGetUp == null) {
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

      // The root is cast a second time here; it is the same object as
      // clInvitationBannerRechargePage.
      return new BannerInviteeRechargeBinding((ConstraintLayout) rootView,
          clInvitationBannerRechargePage, ivRechargeClose, ivRechargeGiftBox, tvRechargeContent,
          tvRechargeGetUp, tvRechargeRewardIVouchers, tvRechargeRewardNum, tvRechargeTitle);
    }
    // The break leaves id at the lookup that failed, so getResourceName reports exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
