/*
 * Binds the vip_medal_page_layout: a ZYShadowLinearLayout root and the ZYTitleBar inside it.
 * inflate builds the root and passes it to bind. bind finds the title bar by id and returns the
 * holder, or throws a NullPointerException naming vip_public_title_bar when it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class VipMedalPageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar vipPublicTitleBar;

  public VipMedalPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar vipPublicTitleBar) {
    this.rootView = rootView;
    this.vipPublicTitleBar = vipPublicTitleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMedalPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMedalPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here. Attaching happens below and
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.vip_medal_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMedalPageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before the search, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.vip_public_title_bar;
      ZYTitleBar vipPublicTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vipPublicTitleBar == null) {
        break missingId;
      }

      // The root is cast only after the title bar is found. A root of another class with the title
      // bar present fails here with a ClassCastException.
      return new VipMedalPageLayoutBinding((ZYShadowLinearLayout) rootView, vipPublicTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
