/*
 * Binds store_tab_sort_layout: a ZYShadowLinearLayout root holding a title bar, a
 * StoreVerRecycleView list, a tip RelativeLayout and its close image. Callers get a binding from
 * either inflate overload or from bind on an existing root. bind checks public_title,
 * store_tab_list_recycleview, store_tab_tip and store_tip_close in that order and throws on the
 * first not found, so every field is non-null once it builds the binding. The constructor itself
 * does no checks and only stores what it is given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreTabSortLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final StoreVerRecycleView storeTabListRecycleview;

  @NonNull
  public final RelativeLayout storeTabTip;

  @NonNull
  public final ImageView storeTipClose;

  /**
   * Stores the views as given without checking them, so code calling it directly instead of
   * through bind must itself supply the non-null views the annotations require.
   */
  public StoreTabSortLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar publicTitle, @NonNull StoreVerRecycleView storeTabListRecycleview,
      @NonNull RelativeLayout storeTabTip, @NonNull ImageView storeTipClose) {
    this.rootView = rootView;
    this.publicTitle = publicTitle;
    this.storeTabListRecycleview = storeTabListRecycleview;
    this.storeTabTip = storeTabTip;
    this.storeTipClose = storeTipClose;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreTabSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent and gets no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreTabSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout root, not the parent;
    // attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.store_tab_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreTabSortLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to that view, so the throw below reports the
    // first missing one; if only store_tip_close is absent, the three earlier lookups succeed and
    // its name is reported.
    missingId: {
      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      id = R.id.store_tab_list_recycleview;
      StoreVerRecycleView storeTabListRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (storeTabListRecycleview == null) {
        break missingId;
      }

      id = R.id.store_tab_tip;
      RelativeLayout storeTabTip = ViewBindings.findChildViewById(rootView, id);
      if (storeTabTip == null) {
        break missingId;
      }

      id = R.id.store_tip_close;
      ImageView storeTipClose = ViewBindings.findChildViewById(rootView, id);
      if (storeTipClose == null) {
        break missingId;
      }

      // The root must be a ZYShadowLinearLayout, or this cast throws ClassCastException.
      return new StoreTabSortLayoutBinding((ZYShadowLinearLayout) rootView, publicTitle,
          storeTabListRecycleview, storeTabTip, storeTipClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
