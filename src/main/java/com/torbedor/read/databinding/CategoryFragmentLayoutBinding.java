/*
 * Binds the category home layout: inflate builds the view tree and may attach it to a parent, then
 * bind resolves the child views by ID and returns an instance holding them. Unlike the detail
 * bindings, one field, categoryHomeRoot, is the layout root itself and is taken by casting the
 * passed view instead of by an ID lookup. Lookups stop at the first missing ID, and bind then
 * throws NullPointerException naming that resource.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.IndicateItemLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 每个绑定类都包含对根视图的引用，以及布局文件中所有具有ID的视图的直接引用
 */
public final class CategoryFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView categoryDetailList;

  /**
   * Same object as rootView; the constructor receives the cast root in both parameters, so either
   * field can be used.
   */
  @NonNull
  public final ZYShadowLinearLayout categoryHomeRoot;

  @NonNull
  public final ZYTitleBar categoryHomeTitlebar;

  @NonNull
  public final IndicateItemLinearLayout categoryLayout;

  @NonNull
  public final LinearLayout categoryMainLayout;

  @NonNull
  public final ZYSwipeRefreshLayout categoryRefreshLayout;

  @NonNull
  public final HorizontalScrollView categoryTopScrollview;

  /**
   * Bound as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View categoryTopSpaceView;

  /**
   * Typed as a plain View here, while CategoryDetailFragmentLayout2Binding binds a RelativeLayout
   * under the same ID name.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ViewStub storeLoadingError;

  public CategoryFragmentLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView categoryDetailList, @NonNull ZYShadowLinearLayout categoryHomeRoot,
      @NonNull ZYTitleBar categoryHomeTitlebar,
      @NonNull IndicateItemLinearLayout categoryLayout, @NonNull LinearLayout categoryMainLayout,
      @NonNull ZYSwipeRefreshLayout categoryRefreshLayout,
      @NonNull HorizontalScrollView categoryTopScrollview, @NonNull View categoryTopSpaceView,
      @NonNull View emptyView, @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.categoryDetailList = categoryDetailList;
    this.categoryHomeRoot = categoryHomeRoot;
    this.categoryHomeTitlebar = categoryHomeTitlebar;
    this.categoryLayout = categoryLayout;
    this.categoryMainLayout = categoryMainLayout;
    this.categoryRefreshLayout = categoryRefreshLayout;
    this.categoryTopScrollview = categoryTopScrollview;
    this.categoryTopSpaceView = categoryTopSpaceView;
    this.emptyView = emptyView;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sets layout params; attaching by hand below keeps the returned view
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.category_fragment_layout, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentLayoutBinding bind(@NonNull View rootView) {
    // 依次查找具有ID的子视图，缺少任一视图时抛出异常并给出其资源名
    @SuppressWarnings("unused")
    int id;
    // A failed lookup breaks out of this block to the throw, with id still set to the ID that
    // failed; the checks run in alphabetical order of ID name.
    missingId: {
      id = R.id.category_detail_list;
      RecyclerView categoryDetailList = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because ViewBindings.findChildViewById searches
      // only the views beneath rootView and would not match the root itself; a root of another
      // class fails with ClassCastException here, before the remaining lookups run.
      ZYShadowLinearLayout categoryHomeRoot = (ZYShadowLinearLayout) rootView;

      id = R.id.category_home_titlebar;
      ZYTitleBar categoryHomeTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (categoryHomeTitlebar == null) {
        break missingId;
      }

      id = R.id.category_layout;
      IndicateItemLinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_main_layout;
      LinearLayout categoryMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryMainLayout == null) {
        break missingId;
      }

      id = R.id.category_refresh_layout;
      ZYSwipeRefreshLayout categoryRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryRefreshLayout == null) {
        break missingId;
      }

      id = R.id.category_top_scrollview;
      HorizontalScrollView categoryTopScrollview = ViewBindings.findChildViewById(rootView, id);
      if (categoryTopScrollview == null) {
        break missingId;
      }

      id = R.id.category_top_space_view;
      View categoryTopSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTopSpaceView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.store_loading_error;
      ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }

      // categoryHomeRoot is passed twice, once as rootView and once as its own field, so getRoot
      // and categoryHomeRoot return the same view.
      return new CategoryFragmentLayoutBinding(categoryHomeRoot, categoryDetailList,
          categoryHomeRoot, categoryHomeTitlebar, categoryLayout, categoryMainLayout,
          categoryRefreshLayout, categoryTopScrollview, categoryTopSpaceView, emptyView,
          storeLoadingError);
    }
    // Example: if category_top_space_view is missing, the earlier lookups and the root cast
    // succeed, id stays at R.id.category_top_space_view, and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
