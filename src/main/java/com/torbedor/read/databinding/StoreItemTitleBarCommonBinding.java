/*
 * Binds the store_item_title_bar_common layout, whose LinearLayout root is itself the bar, holding
 * a label text, a "more" text and an image. bind takes the root as the bar and looks up only the
 * three children. The same bind is what StoreItemSingleBookHorizonRowBinding calls on its included
 * bar, so any view passed in must have a LinearLayout root with these three children.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreItemTitleBarCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Holds the same object as root, because bind passes rootView for both.
   */
  @NonNull
  public final LinearLayout llStoreItemBar;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public StoreItemTitleBarCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoreItemBar, @NonNull TextView tvStoreItemBar,
      @NonNull TextView tvStoreItemMore, @NonNull ImageView tvStoreItemMoreImg) {
    this.root = rootView;
    this.llStoreItemBar = llStoreItemBar;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent whenever attachToParent is true, since parent.addView runs on it.
   */
  @NonNull
  public static StoreItemTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_title_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The cast below runs before any id is assigned. A root that is not a LinearLayout throws
    // ClassCastException here rather than the missing-view exception.
    missingId: {
      // The root view itself is the bar layout.
      LinearLayout llStoreItemBar = (LinearLayout) rootView;

      // Only three lookups remain, tried in order; the first null breaks out and leaves its id for
      // the message.
      id = R.id.tv_store_item_bar;
      TextView tvStoreItemBar = ViewBindings.findChildViewById(rootView, R.id.tv_store_item_bar);
      if (tvStoreItemBar == null) {
        break missingId;
      }

      id = R.id.tv_store_item_more;
      TextView tvStoreItemMore = ViewBindings.findChildViewById(rootView, R.id.tv_store_item_more);
      if (tvStoreItemMore == null) {
        break missingId;
      }

      id = R.id.tv_store_item_more_img;
      ImageView tvStoreItemMoreImg = ViewBindings.findChildViewById(rootView, R.id.tv_store_item_more_img);
      if (tvStoreItemMoreImg == null) {
        break missingId;
      }

      // rootView appears twice in effect, as root and as llStoreItemBar, so both fields see the
      // same changes to the bar.
      return new StoreItemTitleBarCommonBinding((LinearLayout) rootView, llStoreItemBar,
          tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
