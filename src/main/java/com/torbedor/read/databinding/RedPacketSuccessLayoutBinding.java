/*
 * Binds the red_packet_success_layout resource to typed fields for its eight required child views
 * plus the root. Both inflate overloads inflate the layout detached, attach it by hand when asked,
 * and then pass the root to bind. bind looks up each view by ID in a fixed order and throws on the
 * first one missing. It builds the instance only when all eight are found, so no field is ever
 * null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RedPacketSuccessLayoutBinding implements ViewBinding {
  /**
   * The same object getRoot returns, held as a RelativeLayout so callers need no cast.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView catchAgainBtn;

  @NonNull
  public final RelativeLayout catchResultRootLayout;

  @NonNull
  public final TextView catchShareBtn;

  @NonNull
  public final FrameLayout catchSuccBtnsLayout;

  @NonNull
  public final View catchSuccessGiftIcon;

  @NonNull
  public final TextView catchSuccessTipCongratulation;

  @NonNull
  public final TextView catchSuccessTipValue;

  @NonNull
  public final View closeSuccessDialogBtn;

  public RedPacketSuccessLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView catchAgainBtn, @NonNull RelativeLayout catchResultRootLayout,
      @NonNull TextView catchShareBtn, @NonNull FrameLayout catchSuccBtnsLayout,
      @NonNull View catchSuccessGiftIcon, @NonNull TextView catchSuccessTipCongratulation,
      @NonNull TextView catchSuccessTipValue, @NonNull View closeSuccessDialogBtn) {
    this.rootView = rootView;
    this.catchAgainBtn = catchAgainBtn;
    this.catchResultRootLayout = catchResultRootLayout;
    this.catchShareBtn = catchShareBtn;
    this.catchSuccBtnsLayout = catchSuccBtnsLayout;
    this.catchSuccessGiftIcon = catchSuccessGiftIcon;
    this.catchSuccessTipCongratulation = catchSuccessTipCongratulation;
    this.catchSuccessTipValue = catchSuccessTipValue;
    this.closeSuccessDialogBtn = closeSuccessDialogBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so bind always gets the layout's own
    // root rather than the parent. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.red_packet_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketSuccessLayoutBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with the name of its ID.
    String missingId;
    missingId: {
      // Lookups follow the same order as the fields. When several views are missing, only the
      // first in this order is reported: if catch_share_btn and catch_success_tip_value are both
      // absent, the message names catchShareBtn.
      TextView catchAgainBtn = (TextView) rootView.findViewById(R.id.catch_again_btn);
      if (catchAgainBtn == null) {
        missingId = "catchAgainBtn";
        break missingId;
      }

      // catch_result_root_layout is looked up as a separate view from the root, and it must be a
      // RelativeLayout, or the cast throws ClassCastException.
      RelativeLayout catchResultRootLayout =
          (RelativeLayout) rootView.findViewById(R.id.catch_result_root_layout);
      if (catchResultRootLayout == null) {
        missingId = "catchResultRootLayout";
        break missingId;
      }

      TextView catchShareBtn = (TextView) rootView.findViewById(R.id.catch_share_btn);
      if (catchShareBtn == null) {
        missingId = "catchShareBtn";
        break missingId;
      }

      FrameLayout catchSuccBtnsLayout =
          (FrameLayout) rootView.findViewById(R.id.catch_succ_btns_layout);
      if (catchSuccBtnsLayout == null) {
        missingId = "catchSuccBtnsLayout";
        break missingId;
      }

      View catchSuccessGiftIcon = rootView.findViewById(R.id.catch_success_gift_icon);
      if (catchSuccessGiftIcon == null) {
        missingId = "catchSuccessGiftIcon";
        break missingId;
      }

      TextView catchSuccessTipCongratulation =
          (TextView) rootView.findViewById(R.id.catch_success_tip_congratulation);
      if (catchSuccessTipCongratulation == null) {
        missingId = "catchSuccessTipCongratulation";
        break missingId;
      }

      TextView catchSuccessTipValue =
          (TextView) rootView.findViewById(R.id.catch_success_tip_value);
      if (catchSuccessTipValue == null) {
        missingId = "catchSuccessTipValue";
        break missingId;
      }

      View closeSuccessDialogBtn = rootView.findViewById(R.id.close_success_dialog_btn);
      if (closeSuccessDialogBtn == null) {
        missingId = "closeSuccessDialogBtn";
        break missingId;
      }

      // The constructor takes its arguments by position, and several share a type (four
      // TextViews), so their order must match the constructor's parameter list. The root cast
      // throws ClassCastException unless the root is a RelativeLayout.
      return new RedPacketSuccessLayoutBinding((RelativeLayout) rootView, catchAgainBtn,
          catchResultRootLayout, catchShareBtn, catchSuccBtnsLayout, catchSuccessGiftIcon,
          catchSuccessTipCongratulation, catchSuccessTipValue, closeSuccessDialogBtn);
    }
    // Reached only through a break, so missingId always holds the name of the first view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
