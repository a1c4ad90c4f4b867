/*
 * Binds the cartoon_download_new resource, whose root is a ZYShadowLinearLayout holding a
 * TextView, a CartoonGridView, a ZYTitleBar and a FrameLayout. bind fetches these four by id in
 * order and stops at the first one absent with a NullPointerException naming it. inflate only
 * creates the tree and delegates to bind. The root is exposed both as rootView and as
 * cartoonDownloadRootLayout, the same instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.cartoon.view.CartoonGridView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonDownloadNewBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView cartoonDownloadBtn;

  @NonNull
  public final CartoonGridView cartoonDownloadGv;

  /**
   * Same instance as rootView; bind never searches for it by id.
   */
  @NonNull
  public final ZYShadowLinearLayout cartoonDownloadRootLayout;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final FrameLayout topContent;

  public CartoonDownloadNewBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView cartoonDownloadBtn, @NonNull CartoonGridView cartoonDownloadGv,
      @NonNull ZYShadowLinearLayout cartoonDownloadRootLayout, @NonNull ZYTitleBar publicTop,
      @NonNull FrameLayout topContent) {
    this.rootView = rootView;
    this.cartoonDownloadBtn = cartoonDownloadBtn;
    this.cartoonDownloadGv = cartoonDownloadGv;
    this.cartoonDownloadRootLayout = cartoonDownloadRootLayout;
    this.publicTop = publicTop;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView below does it, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cartoon_download_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadNewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order button, grid, title bar, frame, and the first null among them
    // decides which id is reported.
    missingId: {
      id = R.id.cartoon_download_btn;
      TextView cartoonDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadBtn == null) {
        break missingId;
      }

      id = R.id.cartoon_download_gv;
      CartoonGridView cartoonDownloadGv = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadGv == null) {
        break missingId;
      }

      // Taken between the grid and title-bar lookups, but as the root itself it cannot cause a
      // missing-view break. A root of another class fails the cast instead.
      ZYShadowLinearLayout cartoonDownloadRootLayout = (ZYShadowLinearLayout) rootView;

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.top_content;
      FrameLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      return new CartoonDownloadNewBinding((ZYShadowLinearLayout) rootView, cartoonDownloadBtn,
          cartoonDownloadGv, cartoonDownloadRootLayout, publicTop, topContent);
    }
    // Example: with the button and grid found but public_top absent, id still holds public_top's
    // id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
