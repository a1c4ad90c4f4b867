/*
 * Binds the cloud_browser_list layout: a ZYShadowLinearLayout root with a ZYViewPager, a
 * NoDataView, a TabLayout and a ZYTitleBar. inflate builds the tree and passes it to bind. bind
 * resolves the four children by ID in order and throws at the first absent one; otherwise it
 * builds a binding. Two fields, rootView and themellSkinAndFont, end up referring to the same root
 * object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudBrowserListBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYViewPager cartDownViewPager;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final TabLayout publicTablayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ZYShadowLinearLayout themellSkinAndFont;

  public CloudBrowserListBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYViewPager cartDownViewPager, @NonNull NoDataView noDataView,
      @NonNull TabLayout publicTablayout, @NonNull ZYTitleBar publicTitle,
      @NonNull ZYShadowLinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartDownViewPager = cartDownViewPager;
    this.noDataView = noDataView;
    this.publicTablayout = publicTablayout;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudBrowserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudBrowserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters. addView is then called only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_browser_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudBrowserListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups search the root's descendants and cast to the declared types. For example, if
      // cart_down_view_pager and no_data_view are found but public_tablayout is absent, id is
      // R.id.public_tablayout at the break, and public_title is never searched.
      id = R.id.cart_down_view_pager;
      ZYViewPager cartDownViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cartDownViewPager == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.public_tablayout;
      TabLayout publicTablayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTablayout == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      // The skin-and-font container is the root view itself.
      ZYShadowLinearLayout themellSkinAndFont = (ZYShadowLinearLayout) rootView;

      // Only the four looked-up children can trigger the missing-view error. The root alias needs
      // no lookup, but both root casts throw ClassCastException if the root is another type.
      return new CloudBrowserListBinding((ZYShadowLinearLayout) rootView, cartDownViewPager,
          noDataView, publicTablayout, publicTitle, themellSkinAndFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
    }
