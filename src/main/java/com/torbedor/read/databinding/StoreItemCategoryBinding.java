/*
 * Binds the store_item_category layout: a LinearLayout root holding a bar LinearLayout, a
 * RecyclerView, two text views and an image view, all kept as final fields. inflate creates the
 * view from the layout and then hands it to bind, which finds each child by id in a fixed order.
 * If any child is absent, bind throws a NullPointerException naming the first one that is missing,
 * and no binding is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreItemCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llStoreItemBar;

  @NonNull
  public final RecyclerView rvStoreItemCategory;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  /**
   * The constructor only stores the views it is given; bind is the path that checks them against
   * the layout before calling it.
   */
  public StoreItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoreItemBar, @NonNull RecyclerView rvStoreItemCategory,
      @NonNull TextView tvStoreItemBar, @NonNull TextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg) {
    this.root = rootView;
    this.llStoreItemBar = llStoreItemBar;
    this.rvStoreItemCategory = rvStoreItemCategory;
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
  public static StoreItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching, then adding the view by hand, gives the root the
    // parent's layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.store_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before searching; so if the bar and
    // RecyclerView are found but tv_store_item_bar is not, the break leaves id at that third id.
    missingId: {
      id = R.id.ll_store_item_bar;
      LinearLayout llStoreItemBar = ViewBindings.findChildViewById(rootView, R.id.ll_store_item_bar);
      if (llStoreItemBar == null) {
        break missingId;
      }

      id = R.id.rv_store_item_category;
      RecyclerView rvStoreItemCategory = ViewBindings.findChildViewById(rootView, R.id.rv_store_item_category);
      if (rvStoreItemCategory == null) {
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

      // This lookup fills the field tvStoreItemMoreImg, which is an ImageView despite its prefix,
      // so the view under this id must be an ImageView or the assignment throws.
      id = R.id.tv_store_item_more_img;
      ImageView tvStoreItemMoreImg = ViewBindings.findChildViewById(rootView, R.id.tv_store_item_more_img);
      if (tvStoreItemMoreImg == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a LinearLayout, the same type
      // as llStoreItemBar.
      return new StoreItemCategoryBinding((LinearLayout) rootView, llStoreItemBar,
          rvStoreItemCategory, tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    // Reached only through a break; the message carries the resource name, for example ending in
    // id/rv_store_item_category when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
