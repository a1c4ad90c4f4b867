/*
 * Binds a store_home_cartoon_layout tree with a LinearLayout root, ten exposed views, a tab
 * layout, a view pager, progress indicators and a ViewStub. homePageRootLayout is the root itself
 * rather than a child. inflate creates the tree and passes it to bind. bind looks up the other
 * nine views by id and throws NullPointerException naming the first id it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.LabelTabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class StoreHomeCartoonLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final LinearLayout homePageRootLayout;

  @NonNull
  public final LabelTabLayout homeTab;

  @NonNull
  public final LinearLayout homeTabContent;

  @NonNull
  public final ZYViewPager homeViewpager;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final CoordinatorLayout pageRootView;

  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final View vTabMask;

  public StoreHomeCartoonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout homeLoadingProgress, @NonNull LinearLayout homePageRootLayout,
      @NonNull LabelTabLayout homeTab, @NonNull LinearLayout homeTabContent,
      @NonNull ZYViewPager homeViewpager, @NonNull ImageView ivSearch,
      @NonNull MaterialProgressBar mdProgress, @NonNull CoordinatorLayout pageRootView,
      @NonNull ViewStub storeLoadingError, @NonNull View vTabMask) {
    this.root = rootView;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homePageRootLayout = homePageRootLayout;
    this.homeTab = homeTab;
    this.homeTabContent = homeTabContent;
    this.homeViewpager = homeViewpager;
    this.ivSearch = ivSearch;
    this.mdProgress = mdProgress;
    this.pageRootView = pageRootView;
    this.storeLoadingError = storeLoadingError;
    this.vTabMask = vTabMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreHomeCartoonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomeCartoonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.store_home_cartoon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHomeCartoonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup. Example: if md_progress is absent, five lookups succeed, id
    // holds R.id.md_progress at the break, and page_root_view, store_loading_error and v_tab_mask
    // are skipped.
    missingId: {
      id = R.id.home_loading_progress;
      FrameLayout homeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      // This step involves no lookup and cannot break the block. A root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout homePageRootLayout = (LinearLayout) rootView;

      id = R.id.home_tab;
      LabelTabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.home_tab_content;
      LinearLayout homeTabContent = ViewBindings.findChildViewById(rootView, id);
      if (homeTabContent == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      ZYViewPager homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.page_root_view;
      CoordinatorLayout pageRootView = ViewBindings.findChildViewById(rootView, id);
      if (pageRootView == null) {
        break missingId;
      }

      id = R.id.store_loading_error;
      // bind must run before the stub is inflated, because an inflated ViewStub leaves the tree
      // and this lookup would then return null.
      ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }

      id = R.id.v_tab_mask;
      View vTabMask = ViewBindings.findChildViewById(rootView, id);
      if (vTabMask == null) {
        break missingId;
      }

      // rootView is cast a second time here, so root and homePageRootLayout end up as the same
      // object.
      return new StoreHomeCartoonLayoutBinding((LinearLayout) rootView, homeLoadingProgress,
          homePageRootLayout, homeTab, homeTabContent, homeViewpager, ivSearch, mdProgress,
          pageRootView, storeLoadingError, vTabMask);
    }
    // Runs only after a break, naming the id stored just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
