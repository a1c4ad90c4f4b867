/*
 * Binds the dialog_complete_fill_invitation_code layout to typed public fields. Both inflate
 * overloads build the view tree and hand its root to bind. bind finds each required child by ID
 * and passes the results to the constructor, so any instance it returns has all fields set.
 * rootView and dialogRootView hold the same LinearLayout object.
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

public final class DialogCompleteFillInvitationCodeBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind passes the same object again as
   * dialogRootView.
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
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final FrameLayout llDialogPartBottom;

  @NonNull
  public final AppCompatTextView tvChargeIVouchers;

  @NonNull
  public final AppCompatTextView tvIvouchersEquals;

  @NonNull
  public final AppCompatTextView tvRechargeCountDown;

  @NonNull
  public final AppCompatTextView tvRechargeLabel;

  @NonNull
  public final AppCompatTextView tvRewardAmount;

  @NonNull
  public final AppCompatTextView sendYouText;

  /**
   * Stores the views exactly as given and checks nothing, so the non-null guarantee holds only for
   * instances built through bind. The tvSendYou argument is stored in sendYouText.
   */
  public DialogCompleteFillInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnToCharge, @NonNull ConstraintLayout clDialogPartTop,
      @NonNull LinearLayout dialogRootView, @NonNull AppCompatImageView ivDialogClose,
      @NonNull FrameLayout llDialogPartBottom, @NonNull AppCompatTextView tvChargeIVouchers,
      @NonNull AppCompatTextView tvIvouchersEquals,
      @NonNull AppCompatTextView tvRechargeCountDown, @NonNull AppCompatTextView tvRechargeLabel,
      @NonNull AppCompatTextView tvRewardAmount, @NonNull AppCompatTextView tvSendYou) {
    this.rootView = rootView;
    this.btnToCharge = btnToCharge;
    this.clDialogPartTop = clDialogPartTop;
    this.dialogRootView = dialogRootView;
    this.ivDialogClose = ivDialogClose;
    this.llDialogPartBottom = llDialogPartBottom;
    this.tvChargeIVouchers = tvChargeIVouchers;
    this.tvIvouchersEquals = tvIvouchersEquals;
    this.tvRechargeCountDown = tvRechargeCountDown;
    this.tvRechargeLabel = tvRechargeLabel;
    this.tvRewardAmount = tvRewardAmount;
    this.sendYouText = tvSendYou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to LayoutInflater as false, so inflate returns the layout's
    // own root rather than the parent. A given parent only supplies layout params here; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.dialog_complete_fill_invitation_code, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added before bind runs, so
    // if bind throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteFillInvitationCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labelled block with id still holding that view's ID,
    // which skips the return. Only the first missing view in this order is reported: if both
    // iv_dialog_close and tv_reward_amount are absent, the message names iv_dialog_close.
    missingId: {
      id = R.id.btn_to_charge;
      AppCompatTextView btnToCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnToCharge == null) {
        break missingId;
      }

      id = R.id.cl_dialog_part_top;
      ConstraintLayout clDialogPartTop = ViewBindings.findChildViewById(rootView, id);
      if (clDialogPartTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // descendants. A root that is not a LinearLayout fails here with ClassCastException, not
      // with the missing-view message.
      LinearLayout dialogRootView = (LinearLayout) rootView;

      id = R.id.iv_dialog_close;
      AppCompatImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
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

      id = R.id.tv_send_you;
      AppCompatTextView tvSendYou = ViewBindings.findChildViewById(rootView, id);
      if (tvSendYou == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root is cast again for rootView, so
      // it and dialogRootView are one object.
      return new DialogCompleteFillInvitationCodeBinding((LinearLayout) rootView, btnToCharge,
          clDialogPartTop, dialogRootView, ivDialogClose, llDialogPartBottom, tvChargeIVouchers,
          tvIvouchersEquals, tvRechargeCountDown, tvRechargeLabel, tvRewardAmount, tvSendYou);
    }
    // Converts the numeric ID into its full resource name, of the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view surfaces to callers as a NullPointerException from bind
    // or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
