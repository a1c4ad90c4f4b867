/*
 * Binds the dialog_complete_fill_invitation_code_cash layout to typed public fields. inflate
 * builds the tree and passes its root to bind. bind resolves twelve child views by ID in a fixed
 * order and hands them, with the root, to the constructor. Many IDs match those used for
 * dialog_complete_fill_invitation_code, and this layout adds a gift box image, an inviter avatar
 * and a gift-from-inviter text. The root is stored twice, as rootView and as dialogRootView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DialogCompleteFillInvitationCodeCashBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is the same object as dialogRootView.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnToCharge;

  @NonNull
  public final ConstraintLayout clDialogPartTop;

  @NonNull
  public final LinearLayout dialogRootView;

  @NonNull
  public final AppCompatImageView ivCompleteCodeGiftBox;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final AppCompatImageView ivInviterAvatar;

  @NonNull
  public final FrameLayout llDialogPartBottom;

  @NonNull
  public final AppCompatTextView tvChargeIVouchers;

  @NonNull
  public final AppCompatTextView tvGiftFromInviter;

  @NonNull
  public final AppCompatTextView tvIvouchersEquals;

  @NonNull
  public final AppCompatTextView rechargeCountDownText;

  @NonNull
  public final AppCompatTextView rechargeLabelText;

  @NonNull
  public final AppCompatTextView rewardAmountText;

  /**
   * Assigns each argument to its field with no checks. The last three arguments,
   * tvRechargeCountDown, tvRechargeLabel and tvRewardAmount, land in rechargeCountDownText,
   * rechargeLabelText and rewardAmountText. Instances built through bind have every field
   * non-null; direct callers must keep that themselves.
   */
  public DialogCompleteFillInvitationCodeCashBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnToCharge, @NonNull ConstraintLayout clDialogPartTop,
      @NonNull LinearLayout dialogRootView, @NonNull AppCompatImageView ivCompleteCodeGiftBox,
      @NonNull AppCompatImageView ivDialogClose, @NonNull AppCompatImageView ivInviterAvatar,
      @NonNull FrameLayout llDialogPartBottom, @NonNull AppCompatTextView tvChargeIVouchers,
      @NonNull AppCompatTextView tvGiftFromInviter, @NonNull AppCompatTextView tvIvouchersEquals,
      @NonNull AppCompatTextView tvRechargeCountDown, @NonNull AppCompatTextView tvRechargeLabel,
      @NonNull AppCompatTextView tvRewardAmount) {
    this.rootView = rootView;
    this.btnToCharge = btnToCharge;
    this.clDialogPartTop = clDialogPartTop;
    this.dialogRootView = dialogRootView;
    this.ivCompleteCodeGiftBox = ivCompleteCodeGiftBox;
    this.ivDialogClose = ivDialogClose;
    this.ivInviterAvatar = ivInviterAvatar;
    this.llDialogPartBottom = llDialogPartBottom;
    this.tvChargeIVouchers = tvChargeIVouchers;
    this.tvGiftFromInviter = tvGiftFromInviter;
    this.tvIvouchersEquals = tvIvouchersEquals;
    this.rechargeCountDownText = tvRechargeCountDown;
    this.rechargeLabelText = tvRechargeLabel;
    this.rewardAmountText = tvRewardAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeCashBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeCashBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, so the call returns the layout's root instead
    // of the parent. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_complete_fill_invitation_code_cash, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added before bind, so a
    // bind failure leaves it inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeCashBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null leaves this labelled block with id set to that view's ID,
    // so the code after the block runs instead of the return. Later lookups are skipped: with
    // iv_inviter_avatar and tv_gift_from_inviter both missing, only iv_inviter_avatar is named.
    missingId: {
      id = R.id.btn_to_charge;
      // findChildViewById returns its result through an unchecked generic cast. A view of another
      // type under this ID therefore throws ClassCastException at the assignment instead of
      // counting as missing.
      AppCompatTextView btnToCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnToCharge == null) {
        break missingId;
      }

      id = R.id.cl_dialog_part_top;
      ConstraintLayout clDialogPartTop = ViewBindings.findChildViewById(rootView, id);
      if (clDialogPartTop == null) {
        break missingId;
      }

      // The root itself is cast instead of searched for, since findChildViewById looks only below
      // the root. A root of another type throws ClassCastException here.
      LinearLayout dialogRootView = (LinearLayout) rootView;

      id = R.id.iv_complete_code_gift_box;
      AppCompatImageView ivCompleteCodeGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteCodeGiftBox == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      AppCompatImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_inviter_avatar;
      AppCompatImageView ivInviterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInviterAvatar == null) {
        break missingId;
      }

      id = R.id.ll_dialog_part_bottom;
      FrameLayout llDialogPartBottom = ViewBindings.findChildViewById(rootView, id);
      if (llDialogPartBottom == null) {
        break missingId;
      }

      id = R.id.tv_charge_iVouchers;
      AppCompatTextView tvChargeIVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeIVouchers == null) {
        break missingId;
      }

      id = R.id.tv_gift_from_inviter;
      AppCompatTextView tvGiftFromInviter = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftFromInviter == null) {
        break missingId;
      }

      id = R.id.tv_ivouchers_equals;
      AppCompatTextView tvIvouchersEquals = ViewBindings.findChildViewById(rootView, id);
      if (tvIvouchersEquals == null) {
        break missingId;
      }

      id = R.id.tv_recharge_count_down;
      AppCompatTextView tvRechargeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeCountDown == null) {
        break missingId;
      }

      id = R.id.tv_recharge_label;
      AppCompatTextView tvRechargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeLabel == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      AppCompatTextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The second cast of rootView yields the same
      // object already held in dialogRootView.
      return new DialogCompleteFillInvitationCodeCashBinding((LinearLayout) rootView, btnToCharge,
          clDialogPartTop, dialogRootView, ivCompleteCodeGiftBox, ivDialogClose, ivInviterAvatar,
          llDialogPartBottom, tvChargeIVouchers, tvGiftFromInviter, tvIvouchersEquals,
          tvRechargeCountDown, tvRechargeLabel, tvRewardAmount);
    }
    // Resolves the stored ID to its full package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing required view as a NullPointerException thrown out of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
