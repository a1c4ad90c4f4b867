/*
 * Inflates the store_item_book_horizon layout, or wraps a copy inflated elsewhere, and keeps its
 * LinearLayout root, a ZYHorRecyclerView row and a nested title bar binding as final fields. Both
 * inflate overloads end in bind, which looks up each required child by id and throws, naming the
 * first one that is absent.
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

public final class StoreItemBookHorizonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ZYHorRecyclerView rvStoreItemSingleRow;

  @NonNull
  public final StoreItemTitleBarCommonBinding storeItemTitleBarCommon;

  public StoreItemBookHorizonBinding(@NonNull LinearLayout rootView,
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
  public static StoreItemBookHorizonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemBookHorizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it without attaching
    // anything; attaching happens just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.store_item_book_horizon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemBookHorizonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; a layout with
    // the row but no title bar reports store_item_title_bar_common.
    missingId: {
      id = R.id.rv_store_item_single_row;
      ZYHorRecyclerView rvStoreItemSingleRow = ViewBindings.findChildViewById(rootView, R.id.rv_store_item_single_row);
      if (rvStoreItemSingleRow == null) {
        break missingId;
      }

      id = R.id.store_item_title_bar_common;
      View storeItemTitleBarCommon = ViewBindings.findChildViewById(rootView, R.id.store_item_title_bar_common);
      if (storeItemTitleBarCommon == null) {
        break missingId;
      }
      // The title bar view goes through its own binding's bind, so the field holds that binding,
      // not the raw view.
      StoreItemTitleBarCommonBinding binding_storeItemTitleBarCommon = StoreItemTitleBarCommonBinding.bind(storeItemTitleBarCommon);

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new StoreItemBookHorizonBinding((LinearLayout) rootView, rvStoreItemSingleRow,
          binding_storeItemTitleBarCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
