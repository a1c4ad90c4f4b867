/*
 * Binds the vip_free_book_page_layout: a ZYShadowLinearLayout root holding a TextView and a
 * ZYTitleBar. inflate builds the root from the layout and passes it to bind. bind looks up both
 * children by id in a fixed order and returns the holder only when both are found. Otherwise it
 * throws with the name of the first id that was absent.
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

public final class VipFreeBookPageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView vipGoBookStore;

  @NonNull
  public final ZYTitleBar vipPublicTitleBar;

  public VipFreeBookPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView vipGoBookStore, @NonNull ZYTitleBar vipPublicTitleBar) {
    this.rootView = rootView;
    this.vipGoBookStore = vipGoBookStore;
    this.vipPublicTitleBar = vipPublicTitleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipFreeBookPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFreeBookPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_free_book_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipFreeBookPageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so when a lookup returns null and breaks out, id
    // still holds the missing one. If both views are absent, only vip_go_book_store is reported,
    // because it is checked first.
    missingId: {
      id = R.id.vip_go_book_store;
      TextView vipGoBookStore = ViewBindings.findChildViewById(rootView, id);
      if (vipGoBookStore == null) {
        break missingId;
      }

      id = R.id.vip_public_title_bar;
      ZYTitleBar vipPublicTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vipPublicTitleBar == null) {
        break missingId;
      }

      return new VipFreeBookPageLayoutBinding((ZYShadowLinearLayout) rootView, vipGoBookStore,
          vipPublicTitleBar);
    }
    // getResourceName turns the integer id into its package:type/entry name. A missing title bar
    // therefore yields a message ending in id/vip_public_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
