/*
 * Wraps the store_item_new_user_v2_rec layout so callers reach its children through fields instead
 * of id lookups. Both inflate overloads build the tree and hand the root to bind. Callers that
 * already hold an inflated root call bind directly. bind finds the bar container, the horizontal
 * list, the two bar texts and the image in a fixed order, then passes them to the constructor.
 * Each instance only holds final references into one view tree.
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
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class StoreItemNewUserV2RecBinding implements ViewBinding {
  /**
   * Set from rootView; bind passes the inflated layout root cast to LinearLayout, and getRoot
   * returns this same reference.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llStoreItemBar;

  @NonNull
  public final ZYHorRecyclerView rvStoreItemNewUserV2;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public StoreItemNewUserV2RecBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoreItemBar, @NonNull ZYHorRecyclerView rvStoreItemNewUserV2,
      @NonNull TextView tvStoreItemBar, @NonNull TextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg) {
    this.root = rootView;
    this.llStoreItemBar = llStoreItemBar;
    this.rvStoreItemNewUserV2 = rvStoreItemNewUserV2;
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
  public static StoreItemNewUserV2RecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static StoreItemNewUserV2RecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets LayoutInflater build the root's layout
    // parameters for that parent. It also makes inflate return the layout root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.store_item_new_user_v2_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserV2RecBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break here skips the constructor and reaches the exception code with id still holding the
    // failed lookup. For example, if rv_store_item_new_user_v2 is absent, the later text and image
    // lookups never run.
    missingId: {
      id = R.id.ll_store_item_bar;
      LinearLayout llStoreItemBar = ViewBindings.findChildViewById(rootView, R.id.ll_store_item_bar);
      if (llStoreItemBar == null) {
        break missingId;
      }

      id = R.id.rv_store_item_new_user_v2;
      ZYHorRecyclerView rvStoreItemNewUserV2 = ViewBindings.findChildViewById(rootView, R.id.rv_store_item_new_user_v2);
      if (rvStoreItemNewUserV2 == null) {
        break missingId;
      }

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

      return new StoreItemNewUserV2RecBinding((LinearLayout) rootView, llStoreItemBar,
          rvStoreItemNewUserV2, tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    // getResourceName gives the full package:type/entry form, so the message ends like
    // ...:id/rv_store_item_new_user_v2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
