/*
 * Binds the store_item_single_book_horizon_row layout: a LinearLayout holding a horizontal
 * ZYHorRecyclerView and an included title bar. Inflation leads into bind, which finds the list and
 * the included bar's root view. bind then hands that bar root to
 * StoreItemTitleBarCommonBinding.bind, so the nested binding is fully resolved before this one is
 * built.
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

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class StoreItemSingleBookHorizonRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ZYHorRecyclerView rvStoreItemSingleRow;

  /**
   * Nested binding for the included bar; its fields reach the bar's texts and image without
   * another lookup here.
   */
  @NonNull
  public final StoreItemTitleBarCommonBinding storeItemTitleBarCommon;

  public StoreItemSingleBookHorizonRowBinding(@NonNull LinearLayout rootView,
      @NonNull ZYHorRecyclerView rvStoreItemSingleRow,
      @NonNull StoreItemTitleBarCommonBinding storeItemTitleBarCommon) {
    this.root = rootView;
    this.rvStoreItemSingleRow = rvStoreItemSingleRow;
    this.storeItemTitleBarCommon = storeItemTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent with a null parent fails at parent.addView; otherwise parent only shapes the
   * inflated root's layout parameters.
   */
  @NonNull
  public static StoreItemSingleBookHorizonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_single_book_horizon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_store_item_single_row;
      ZYHorRecyclerView rvStoreItemSingleRow = ViewBindings.findChildViewById(rootView, R.id.rv_store_item_single_row);
      if (rvStoreItemSingleRow == null) {
        break missingId;
      }

      id = R.id.store_item_title_bar_common;
      // The included bar's root is fetched as a plain View, because its type is checked inside the
      // nested bind.
      View storeItemTitleBarCommon = ViewBindings.findChildViewById(rootView, R.id.store_item_title_bar_common);
      if (storeItemTitleBarCommon == null) {
        break missingId;
      }
      // The nested bind casts this view to LinearLayout and throws its own NullPointerException
      // when one of its children is missing. A failure here can therefore name an id inside the
      // bar, such as tv_store_item_more, rather than one of this layout's ids.
      StoreItemTitleBarCommonBinding binding_storeItemTitleBarCommon = StoreItemTitleBarCommonBinding.bind(storeItemTitleBarCommon);

      return new StoreItemSingleBookHorizonRowBinding((LinearLayout) rootView, rvStoreItemSingleRow,
          binding_storeItemTitleBarCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
