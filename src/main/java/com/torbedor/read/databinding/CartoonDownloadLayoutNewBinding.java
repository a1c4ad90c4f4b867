/*
 * Binds the cartoon_download_layout_new resource, exposing a ZYViewPager and a ZYTitleBar found by
 * id under a LinearLayout root. inflate builds the tree and calls bind. bind looks up the pager
 * first and the title bar second, and throws on the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class CartoonDownloadLayoutNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYViewPager cartDownViewPager;

  @NonNull
  public final ZYTitleBar publicTop;

  /**
   * Alias of rootView, filled from the root cast rather than from a lookup.
   */
  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonDownloadLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull ZYViewPager cartDownViewPager, @NonNull ZYTitleBar publicTop,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartDownViewPager = cartDownViewPager;
    this.publicTop = publicTop;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, and attachment is decided below. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cartoon_download_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding bind(@NonNull View rootView) {
    int id;
    // If both children are absent the error names cart_down_view_pager, because it is checked
    // first.
    missingId: {
      id = R.id.cart_down_view_pager;
      ZYViewPager cartDownViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cartDownViewPager == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException before the holder is built.
      LinearLayout themellSkinAndFont = (LinearLayout) rootView;

      return new CartoonDownloadLayoutNewBinding((LinearLayout) rootView, cartDownViewPager,
          publicTop, themellSkinAndFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
