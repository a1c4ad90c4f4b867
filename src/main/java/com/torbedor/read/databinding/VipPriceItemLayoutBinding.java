/*
 * Binds the vip_price_item_layout, whose root is a BottomLineLinearLayout holding two TextViews,
 * vipGiftText and vipPriceText. inflate builds the root and calls bind. bind finds vip_gift_text
 * first, then vip_price_text, and builds the holder only when both exist; otherwise it throws
 * naming the first id not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class VipPriceItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView vipGiftText;

  @NonNull
  public final TextView vipPriceText;

  /**
   * Keeps the references without checks; bind is the path that ensures neither is null.
   */
  public VipPriceItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView vipGiftText, @NonNull TextView vipPriceText) {
    this.rootView = rootView;
    this.vipGiftText = vipGiftText;
    this.vipPriceText = vipPriceText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's own
    // layout params from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_price_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPriceItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both texts are missing, id still holds vip_gift_text at the break, because the search
    // stops there. Only that name then appears in the message.
    missingId: {
      id = R.id.vip_gift_text;
      TextView vipGiftText = ViewBindings.findChildViewById(rootView, id);
      if (vipGiftText == null) {
        break missingId;
      }

      id = R.id.vip_price_text;
      TextView vipPriceText = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceText == null) {
        break missingId;
      }

      return new VipPriceItemLayoutBinding((BottomLineLinearLayout) rootView, vipGiftText,
          vipPriceText);
    }
    // getResourceName turns the id into its package:type/entry name. A missing price text
    // therefore gives a message ending in id/vip_price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
