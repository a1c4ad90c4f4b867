/*
 * Binds R.layout.welfare_home_layout, rooted in a FrameLayout, to seven children. These include a
 * TabLayout from the Material Components library, a ViewStub and project view classes. inflate
 * delegates to bind with the new root. bind resolves the children by id in a fixed order and
 * breaks out of its labeled block to throw on the first absent one; otherwise it casts the root
 * and constructs the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, so a
 * binding stays tied to the views it was built with. A newly inflated tree needs a new bind call.
 */
public final class WelfareHomeLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final ZYTitleBar homeTitle;

  @NonNull
  public final ZYViewPager homeViewpager;

  /**
   * Holds the stub itself. Once the stub is inflated it is gone from the tree, and this reference
   * no longer reaches what is shown.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final LinearLayout pageRootView;

  public WelfareHomeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeLoadingProgress, @NonNull TabLayout homeTab,
      @NonNull ZYTitleBar homeTitle, @NonNull ZYViewPager homeViewpager,
      @NonNull ViewStub loadingErrorViewStub, @NonNull MaterialProgressBar mdProgress,
      @NonNull LinearLayout pageRootView) {
    this.rootView = rootView;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homeTab = homeTab;
    this.homeTitle = homeTitle;
    this.homeViewpager = homeViewpager;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mdProgress = mdProgress;
    this.pageRootView = pageRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater needs parent only for layout parameters here. Returning the root instead of
    // parent is what lets bind receive the FrameLayout root.
    View root = inflater.inflate(R.layout.welfare_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareHomeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.home_loading_progress;
      FrameLayout homeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.home_tab;
      TabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      // Each lookup returns a view typed by its variable. A child with this id but another class
      // causes ClassCastException at the assignment, not the missing-view exception.
      id = R.id.home_title;
      ZYTitleBar homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      ZYViewPager homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      id = R.id.loading_error_view_stub;
      ViewStub loadingErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.page_root_view;
      LinearLayout pageRootView = ViewBindings.findChildViewById(rootView, id);
      if (pageRootView == null) {
        break missingId;
      }

      return new WelfareHomeLayoutBinding((FrameLayout) rootView, homeLoadingProgress, homeTab,
          homeTitle, homeViewpager, loadingErrorViewStub, mdProgress, pageRootView);
    }
    // id holds the id of the lookup that failed, for example R.id.md_progress when every earlier
    // child was found. Its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
