/*
 * Gives typed access to a card layout with a LinearLayout root, one AppCompatImageView and four
 * TextViews. inflate builds the tree and passes it to bind, which finds the five children by id
 * and throws a NullPointerException naming the first one absent. It uses ids also bound by
 * UnsubscribeCardViewBinding, but binds subscribe_btn here as a plain TextView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class UnsubscribeCardViewV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backTexture;

  @NonNull
  public final TextView subscribeBtn;

  @NonNull
  public final TextView topVoucherMonth;

  @NonNull
  public final TextView topVoucherTip;

  @NonNull
  public final TextView topVoucherTipGet;

  public UnsubscribeCardViewV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backTexture, @NonNull TextView subscribeBtn,
      @NonNull TextView topVoucherMonth, @NonNull TextView topVoucherTip,
      @NonNull TextView topVoucherTipGet) {
    this.rootView = rootView;
    this.backTexture = backTexture;
    this.subscribeBtn = subscribeBtn;
    this.topVoucherMonth = topVoucherMonth;
    this.topVoucherTip = topVoucherTip;
    this.topVoucherTipGet = topVoucherTipGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsubscribeCardViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsubscribeCardViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lets the inflater compute layout params. The false leaves attaching
    // to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.unsubscribe_card_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsubscribeCardViewV2Binding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Each id is stored before its lookup so the break carries the missing one out. Example: if
    // top_voucher_month is absent, back_texture and subscribe_btn are found, the third lookup
    // breaks, and top_voucher_tip and top_voucher_tip_get are not checked.
    missingId: {
      id = R.id.back_texture;
      AppCompatImageView backTexture = ViewBindings.findChildViewById(rootView, id);
      if (backTexture == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      TextView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.top_voucher_month;
      TextView topVoucherMonth = ViewBindings.findChildViewById(rootView, id);
      if (topVoucherMonth == null) {
        break missingId;
      }

      id = R.id.top_voucher_tip;
      TextView topVoucherTip = ViewBindings.findChildViewById(rootView, id);
      if (topVoucherTip == null) {
        break missingId;
      }

      id = R.id.top_voucher_tip_get;
      TextView topVoucherTipGet = ViewBindings.findChildViewById(rootView, id);
      if (topVoucherTipGet == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new UnsubscribeCardViewV2Binding((LinearLayout) rootView, backTexture, subscribeBtn,
          topVoucherMonth, topVoucherTip, topVoucherTipGet);
    }
    // Builds the package:type/entry name of the absent id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
