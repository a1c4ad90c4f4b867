/*
 * Binds the store_story_page_layout to fields for a StoreVerRecycleView, a SlowSwipeRefresh, a
 * ZYTitleBar and a ViewStub; its root is a ZYShadowBottomLinearLayout. inflate builds the tree,
 * and bind looks up the four children by ID in order, throwing on the first absent one. The root
 * itself is held twice, as rootView and as homeRoot.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreStoryPageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up by ID.
   */
  @NonNull
  public final ZYShadowBottomLinearLayout homeRoot;

  @NonNull
  public final StoreVerRecycleView recyclerView;

  @NonNull
  public final SlowSwipeRefresh refreshLayout;

  /**
   * Refers to the ViewStub itself. Once the stub is inflated it replaces itself in the view tree,
   * and this field still points at the stub rather than at the inflated view.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Parameters come in a different order from the fields (recyclerView, refreshLayout, titleBar,
   * homeRoot, storeLoadingError), so a direct caller must follow this signature.
   */
  public StoreStoryPageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull StoreVerRecycleView recyclerView, @NonNull SlowSwipeRefresh refreshLayout,
      @NonNull ZYTitleBar titleBar, @NonNull ZYShadowBottomLinearLayout homeRoot,
      @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.homeRoot = homeRoot;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.storeLoadingError = storeLoadingError;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreStoryPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the IDs here: home_page_recycleview fills recyclerView,
      // home_pull_loading fills refreshLayout and home_title fills titleBar.
      id = R.id.home_page_recycleview;
      StoreVerRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.home_pull_loading;
      SlowSwipeRefresh refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.home_title;
      ZYTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This cast comes before the last lookup, so a root of the wrong type throws
      // ClassCastException even when store_loading_error is also missing.
      ZYShadowBottomLinearLayout homeRoot = (ZYShadowBottomLinearLayout) rootView;

      id = R.id.store_loading_error;
      ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }

      return new StoreStoryPageLayoutBinding((ZYShadowBottomLinearLayout) rootView, recyclerView,
          refreshLayout, titleBar, homeRoot, storeLoadingError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoreStoryPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreStoryPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_story_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
