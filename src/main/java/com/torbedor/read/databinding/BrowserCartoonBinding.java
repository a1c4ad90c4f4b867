/*
 * Binds the cartoon browser layout, giving typed access to a CartoonInfoView, a CartoonListView, a
 * CartoonViewPager, a CartoonPageView and a plain View under a RelativeLayout root. The inflate
 * overloads create that root and pass it to bind. bind searches for the five child ids in turn and
 * either returns a binding or throws naming the first absent id. The root also serves as
 * layoutCartoonBrowser, so two fields refer to one view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.cartoon.view.CartoonInfoView;
import com.torbedor.iReader.cartoon.view.CartoonListView;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.CartoonViewPager;
import com.torbedor.read.R;

public final class BrowserCartoonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CartoonInfoView cartoonBottomInfoLayout;

  @NonNull
  public final CartoonListView cartoonContentLv;

  @NonNull
  public final CartoonViewPager cartoonContentVp;

  @NonNull
  public final CartoonPageView cartoonLoadingErrorView;

  @NonNull
  public final View cartoonNightView;

  /**
   * When built by bind this is the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout layoutCartoonBrowser;

  /**
   * Assigns the views without checks; callers building a binding directly must supply non-null
   * views themselves and keep layoutCartoonBrowser in step with rootView.
   */
  public BrowserCartoonBinding(@NonNull RelativeLayout rootView,
      @NonNull CartoonInfoView cartoonBottomInfoLayout, @NonNull CartoonListView cartoonContentLv,
      @NonNull CartoonViewPager cartoonContentVp,
      @NonNull CartoonPageView cartoonLoadingErrorView, @NonNull View cartoonNightView,
      @NonNull RelativeLayout layoutCartoonBrowser) {
    this.rootView = rootView;
    this.cartoonBottomInfoLayout = cartoonBottomInfoLayout;
    this.cartoonContentLv = cartoonContentLv;
    this.cartoonContentVp = cartoonContentVp;
    this.cartoonLoadingErrorView = cartoonLoadingErrorView;
    this.cartoonNightView = cartoonNightView;
    this.layoutCartoonBrowser = layoutCartoonBrowser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the RelativeLayout itself reaches bind; with
    // attachToParent true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.browser_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserCartoonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in this order, so if cartoon_content_vp and cartoon_night_view are
      // both missing the message names cartoon_content_vp.
      id = R.id.cartoon_bottom_info_layout;
      CartoonInfoView cartoonBottomInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartoonBottomInfoLayout == null) {
        break missingId;
      }

      id = R.id.cartoon_content_lv;
      CartoonListView cartoonContentLv = ViewBindings.findChildViewById(rootView, id);
      if (cartoonContentLv == null) {
        break missingId;
      }

      id = R.id.cartoon_content_vp;
      CartoonViewPager cartoonContentVp = ViewBindings.findChildViewById(rootView, id);
      if (cartoonContentVp == null) {
        break missingId;
      }

      id = R.id.cartoon_loading_error_view;
      CartoonPageView cartoonLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (cartoonLoadingErrorView == null) {
        break missingId;
      }

      id = R.id.cartoon_night_view;
      // Bound as a plain View, so any view type with the cartoon_night_view id is accepted.
      View cartoonNightView = ViewBindings.findChildViewById(rootView, id);
      if (cartoonNightView == null) {
        break missingId;
      }

      // Reuses the root rather than searching for it, so this field cannot trigger the missing-id
      // exception; the cast comes after the five lookups, so a missing child is reported before a
      // root of the wrong type.
      RelativeLayout layoutCartoonBrowser = (RelativeLayout) rootView;

      return new BrowserCartoonBinding((RelativeLayout) rootView, cartoonBottomInfoLayout,
          cartoonContentLv, cartoonContentVp, cartoonLoadingErrorView, cartoonNightView,
          layoutCartoonBrowser);
    }
    // The message carries the full resource name of the id that stopped the lookups, not its
    // numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
