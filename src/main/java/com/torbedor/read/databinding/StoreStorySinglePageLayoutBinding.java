/*
 * Binds the views of the store_story_single_page_layout resource to typed fields, so callers can
 * reach them without their own id lookups. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order and throws on the first one it cannot
 * find, so a binding built by bind holds no null view. The root itself fills two fields, rootView
 * and storeHomepageRoot, which therefore refer to the same object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 首页单页页面
 *
 */
public final class StoreStorySinglePageLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind sets it to the same object as
   * storeHomepageRoot.
   */
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  @NonNull
  public final StoreVerRecycleView homePageRecycleview;

  @NonNull
  public final SlowSwipeRefresh homePullLoading;

  @NonNull
  public final ZYTitleBar homeTitle;

  @NonNull
  public final CoordinatorLayout pageRootView;

  @NonNull
  public final FloatingActionButton storeChatWriteFab;

  @NonNull
  public final ZYShadowBottomLinearLayout storeHomepageRoot;

  /**
   * Holds the error stub as found at bind time; once ViewStub.inflate runs, the stub leaves the
   * hierarchy, so code that needs the inflated error view must use what inflate returns.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  public StoreStorySinglePageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull StoreVerRecycleView homePageRecycleview, @NonNull SlowSwipeRefresh homePullLoading,
      @NonNull ZYTitleBar homeTitle, @NonNull CoordinatorLayout pageRootView,
      @NonNull FloatingActionButton storeChatWriteFab,
      @NonNull ZYShadowBottomLinearLayout storeHomepageRoot,
      @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.homePageRecycleview = homePageRecycleview;
    this.homePullLoading = homePullLoading;
    this.homeTitle = homeTitle;
    this.pageRootView = pageRootView;
    this.storeChatWriteFab = storeChatWriteFab;
    this.storeHomepageRoot = storeHomepageRoot;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreStorySinglePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach, so the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreStorySinglePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns this layout's own top view rather than the
    // parent; a given parent only supplies layout params. Attaching is then done by addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.store_story_single_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreStorySinglePageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that comes back null breaks out of this block with id still holding that view's
    // id, skipping the constructor and falling through to the throw below.
    missingId: {
      id = R.id.home_page_recycleview;
      StoreVerRecycleView homePageRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (homePageRecycleview == null) {
        break missingId;
      }

      id = R.id.home_pull_loading;
      SlowSwipeRefresh homePullLoading = ViewBindings.findChildViewById(rootView, id);
      if (homePullLoading == null) {
        break missingId;
      }

      id = R.id.home_title;
      ZYTitleBar homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.page_root_view;
      CoordinatorLayout pageRootView = ViewBindings.findChildViewById(rootView, id);
      if (pageRootView == null) {
        break missingId;
      }

      id = R.id.store_chat_write_fab;
      FloatingActionButton storeChatWriteFab = ViewBindings.findChildViewById(rootView, id);
      if (storeChatWriteFab == null) {
        break missingId;
      }

      // Not looked up: this view is the layout's root, so it is cast directly, and a root of
      // another type throws ClassCastException here.
      ZYShadowBottomLinearLayout storeHomepageRoot = (ZYShadowBottomLinearLayout) rootView;

      id = R.id.store_loading_error;
      ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }

      return new StoreStorySinglePageLayoutBinding((ZYShadowBottomLinearLayout) rootView,
          homePageRecycleview, homePullLoading, homeTitle, pageRootView, storeChatWriteFab,
          storeHomepageRoot, storeLoadingError);
    }
    // Turns the numeric id of the first view not found into its full resource name, so a missing
    // home_title is reported by its package:id/home_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
