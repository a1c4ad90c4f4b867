/*
 * Holds typed references to the views of the red_packet_failure_layout resource, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, which looks up the four
 * required child views and throws as soon as one is absent. Every field is set once in the
 * constructor, and getRoot returns the same RelativeLayout that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RedPacketFailureLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated tree, typed as RelativeLayout because bind casts the view it is given
   * to that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView catchBuyBookBtn;

  @NonNull
  public final TextView catchBuyCatchBtn;

  @NonNull
  public final RelativeLayout catchResultRootLayout;

  @NonNull
  public final View closeFailureDialogBtn;

  public RedPacketFailureLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView catchBuyBookBtn, @NonNull TextView catchBuyCatchBtn,
      @NonNull RelativeLayout catchResultRootLayout, @NonNull View closeFailureDialogBtn) {
    this.rootView = rootView;
    this.catchBuyBookBtn = catchBuyBookBtn;
    this.catchBuyCatchBtn = catchBuyCatchBtn;
    this.catchResultRootLayout = catchResultRootLayout;
    this.closeFailureDialogBtn = closeFailureDialogBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketFailureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketFailureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching: the parent, if any, only supplies layout
    // params, and the addView below does the attaching. When attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.red_packet_failure_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketFailureLayoutBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with the name of its ID.
    String missingId;
    missingId: {
      TextView catchBuyBookBtn = (TextView) rootView.findViewById(R.id.catch_buy_book_btn);
      if (catchBuyBookBtn == null) {
        missingId = "catchBuyBookBtn";
        break missingId;
      }

      TextView catchBuyCatchBtn = (TextView) rootView.findViewById(R.id.catch_buy_catch_btn);
      if (catchBuyCatchBtn == null) {
        missingId = "catchBuyCatchBtn";
        break missingId;
      }

      RelativeLayout catchResultRootLayout =
          (RelativeLayout) rootView.findViewById(R.id.catch_result_root_layout);
      if (catchResultRootLayout == null) {
        missingId = "catchResultRootLayout";
        break missingId;
      }

      View closeFailureDialogBtn = rootView.findViewById(R.id.close_failure_dialog_btn);
      if (closeFailureDialogBtn == null) {
        missingId = "closeFailureDialogBtn";
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new RedPacketFailureLayoutBinding((RelativeLayout) rootView, catchBuyBookBtn,
          catchBuyCatchBtn, catchResultRootLayout, closeFailureDialogBtn);
    }
    // This line runs only after a break, so missingId is always assigned here. For example, a
    // layout without catch_buy_catch_btn gives "Missing required view with ID: catchBuyCatchBtn",
    // and the IDs after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
