/*
 * Binds vip_vouchers_page_layout, whose root is a ZYShadowLinearLayout, exposing its button
 * TextView and its ZYTitleBar. Callers either inflate the layout or pass an existing tree to bind.
 * Either way, bind checks both ids and fails on the first absent one with a NullPointerException
 * naming it.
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

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class VipVouchersPageLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as the layout's own root class so callers need no cast.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView vipGetVouchersBtn;

  @NonNull
  public final ZYTitleBar vipPublicTitleBar;

  public VipVouchersPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView vipGetVouchersBtn, @NonNull ZYTitleBar vipPublicTitleBar) {
    this.rootView = rootView;
    this.vipGetVouchersBtn = vipGetVouchersBtn;
    this.vipPublicTitleBar = vipPublicTitleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipVouchersPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipVouchersPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_vouchers_page_layout, parent, false);
    // The root is added here, before bind runs, so the binding is created for a view already
    // inside parent. When attachToParent is false the caller must add getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipVouchersPageLayoutBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is checked before the title bar, so a layout lacking both reports
      // vip_get_vouchers_btn.
      id = R.id.vip_get_vouchers_btn;
      TextView vipGetVouchersBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipGetVouchersBtn == null) {
        break missingId;
      }

      id = R.id.vip_public_title_bar;
      ZYTitleBar vipPublicTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vipPublicTitleBar == null) {
        break missingId;
      }

      // A root that is not a ZYShadowLinearLayout throws ClassCastException here even when both
      // children were found.
      return new VipVouchersPageLayoutBinding((ZYShadowLinearLayout) rootView, vipGetVouchersBtn,
          vipPublicTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
