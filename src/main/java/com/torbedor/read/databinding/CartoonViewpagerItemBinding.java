/*
 * Connects the cartoon_viewpager_item layout to fields for a ZoomImageView, a position TextView,
 * and a loading row with its ImageView and MaterialProgressBar. The binding has no root of its
 * own: inflate adds the layout's views into the caller's parent, and bind treats that parent as
 * the root. bind resolves the five children in order and throws, naming the first id it cannot
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class CartoonViewpagerItemBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created by the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView cartoonLoadingView;

  @NonNull
  public final LinearLayout cartoonPageLoadingLayout;

  @NonNull
  public final MaterialProgressBar cartoonProgress;

  @NonNull
  public final ZoomImageView cartoonViewpagerItemIv;

  @NonNull
  public final TextView cartoonViewpagerItemPositionTv;

  public CartoonViewpagerItemBinding(@NonNull View rootView,
      @NonNull ImageView cartoonLoadingView, @NonNull LinearLayout cartoonPageLoadingLayout,
      @NonNull MaterialProgressBar cartoonProgress,
      @NonNull ZoomImageView cartoonViewpagerItemIv,
      @NonNull TextView cartoonViewpagerItemPositionTv) {
    this.rootView = rootView;
    this.cartoonLoadingView = cartoonLoadingView;
    this.cartoonPageLoadingLayout = cartoonPageLoadingLayout;
    this.cartoonProgress = cartoonProgress;
    this.cartoonViewpagerItemIv = cartoonViewpagerItemIv;
    this.cartoonViewpagerItemPositionTv = cartoonViewpagerItemPositionTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null. This explicit check throws with the message
    // parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become its children
    // right away.
    inflater.inflate(R.layout.cartoon_viewpager_item, parent);
    // parent, not the inflated view, becomes the root, so the lookups below search parent's
    // children.
    return bind(parent);
  }

  @NonNull
  public static CartoonViewpagerItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported below.
    int id;
    // Every null lookup breaks to the throw with id already set to the missing view.
    missingId: {
      id = R.id.cartoon_loading_view;
      ImageView cartoonLoadingView = ViewBindings.findChildViewById(rootView, R.id.cartoon_loading_view);
      if (cartoonLoadingView == null) {
        break missingId;
      }

      id = R.id.cartoon_page_loading_layout;
      LinearLayout cartoonPageLoadingLayout = ViewBindings.findChildViewById(rootView, R.id.cartoon_page_loading_layout);
      if (cartoonPageLoadingLayout == null) {
        break missingId;
      }

      id = R.id.cartoon_progress;
      MaterialProgressBar cartoonProgress = ViewBindings.findChildViewById(rootView, R.id.cartoon_progress);
      if (cartoonProgress == null) {
        break missingId;
      }

      id = R.id.cartoon_viewpager_item_iv;
      ZoomImageView cartoonViewpagerItemIv = ViewBindings.findChildViewById(rootView, R.id.cartoon_viewpager_item_iv);
      if (cartoonViewpagerItemIv == null) {
        break missingId;
      }

      id = R.id.cartoon_viewpager_item_position_tv;
      TextView cartoonViewpagerItemPositionTv = ViewBindings.findChildViewById(rootView, R.id.cartoon_viewpager_item_position_tv);
      if (cartoonViewpagerItemPositionTv == null) {
        break missingId;
      }

      // No cast is made: rootView is kept as a plain View, so any view type can be the root.
      return new CartoonViewpagerItemBinding(rootView, cartoonLoadingView,
          cartoonPageLoadingLayout, cartoonProgress, cartoonViewpagerItemIv,
          cartoonViewpagerItemPositionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
