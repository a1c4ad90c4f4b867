/*
 * Binds the store_item_type_bar_layout layout, a FrameLayout with a label text, a "more" text and
 * an image. Both inflate overloads end in bind, which must find all three children beneath the
 * root before the binding is created. Unlike the common title bar binding, the FrameLayout root is
 * exposed only as root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreItemTypeBarLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public StoreItemTypeBarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvStoreItemBar, @NonNull TextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg) {
    this.root = rootView;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed if attachToParent is true. A null parent is otherwise accepted and
   * inflates without layout parameters from any container.
   */
  @NonNull
  public static StoreItemTypeBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root, so bind searches the right
    // tree even when a parent is given.
    View root = inflater.inflate(R.layout.store_item_type_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Order is tv_store_item_bar, tv_store_item_more, tv_store_item_more_img. Leaving the block
    // early means none of the later children were checked.
    missingId: {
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

      // The root must be a FrameLayout for this cast to succeed.
      return new StoreItemTypeBarLayoutBinding((FrameLayout) rootView, tvStoreItemBar,
          tvStoreItemMore, tvStoreItemMoreImg);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
