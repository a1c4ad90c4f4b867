/*
 * Binds store_week_update_container: a LinearLayout root with a TabLayout and a ViewPager beneath
 * it. inflate builds the tree and passes the root to bind, which finds tab_layout and then
 * view_pager by id and throws NullPointerException naming the first not found. llContainer is
 * taken from the root itself, so llContainer and rootView refer to one view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public final class StoreWeekUpdateContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public StoreWeekUpdateContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreWeekUpdateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreWeekUpdateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; when attachToParent is true, addView
    // below attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.store_week_update_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreWeekUpdateContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Set before any lookup and needs no null check because it is the root itself, cast; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new StoreWeekUpdateContainerBinding((LinearLayout) rootView, llContainer, tabLayout,
          viewPager);
    }
    // id holds whichever of tab_layout or view_pager was not found first and is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
