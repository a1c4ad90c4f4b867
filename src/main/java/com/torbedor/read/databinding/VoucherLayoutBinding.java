/*
 * Binds voucher_layout, a ZYShadowRelativeLayout root with a ViewStub, a MaterialButton, a
 * TabLayout, a ZYTitleBar and a ZYViewPager. The inflate overloads produce the tree and pass it to
 * bind. Bind checks five child ids in order and hands the found views, plus the root twice, to the
 * constructor. Any absent id makes bind throw instead of returning a partial binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class VoucherLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowRelativeLayout rootView;

  /**
   * Same object as rootView; bind derives both from one cast of the root.
   */
  @NonNull
  public final ZYShadowRelativeLayout couponDetailRootLayout;

  /**
   * Keeps the ViewStub found at bind time. Once a stub is inflated it removes itself from the
   * tree, so this reference then no longer points at a view in the layout.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final MaterialButton mbtnOk;

  @NonNull
  public final TabLayout publicTablayout;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final ZYViewPager vouncherViewpager;

  public VoucherLayoutBinding(@NonNull ZYShadowRelativeLayout rootView,
      @NonNull ZYShadowRelativeLayout couponDetailRootLayout,
      @NonNull ViewStub loadingErrorViewStub, @NonNull MaterialButton mbtnOk,
      @NonNull TabLayout publicTablayout, @NonNull ZYTitleBar publicTop,
      @NonNull ZYViewPager vouncherViewpager) {
    this.rootView = rootView;
    this.couponDetailRootLayout = couponDetailRootLayout;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mbtnOk = mbtnOk;
    this.publicTablayout = publicTablayout;
    this.publicTop = publicTop;
    this.vouncherViewpager = vouncherViewpager;
  }

  @Override
  @NonNull
  public ZYShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params until something adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherLayoutBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even if children are also missing. The root itself cannot be found by
      // findChildViewById, which searches only descendants.
      ZYShadowRelativeLayout couponDetailRootLayout = (ZYShadowRelativeLayout) rootView;

      id = R.id.loading_error_view_stub;
      ViewStub loadingErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.mbtn_ok;
      MaterialButton mbtnOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtnOk == null) {
        break missingId;
      }

      id = R.id.public_tablayout;
      TabLayout publicTablayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTablayout == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      // Last of five checks. If both public_top and vouncher_viewpager are absent, the message
      // names public_top, since it is looked up first.
      id = R.id.vouncher_viewpager;
      ZYViewPager vouncherViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vouncherViewpager == null) {
        break missingId;
      }

      return new VoucherLayoutBinding((ZYShadowRelativeLayout) rootView, couponDetailRootLayout,
          loadingErrorViewStub, mbtnOk, publicTablayout, publicTop, vouncherViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
