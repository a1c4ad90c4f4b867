/*
 * Gives typed access to the views of R.layout.window_read_setting_content: a TabLayout, a
 * ViewPagerCannotScroll and a plain View under a LinearLayout root. Both inflate overloads end in
 * bind, which looks the three children up by ID in field order. bind returns the binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the missing ID.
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

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ViewPagerCannotScroll;
import com.torbedor.read.R;

public final class WindowReadSettingContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout readSettingTab;

  @NonNull
  public final ViewPagerCannotScroll readSettingViewpager;

  /**
   * Typed as plain View, so bind accepts any view type under this ID without a cast failure.
   */
  @NonNull
  public final View tablayotBelowLine;

  public WindowReadSettingContentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout readSettingTab, @NonNull ViewPagerCannotScroll readSettingViewpager,
      @NonNull View tablayotBelowLine) {
    this.rootView = rootView;
    this.readSettingTab = readSettingTab;
    this.readSettingViewpager = readSettingViewpager;
    this.tablayotBelowLine = tablayotBelowLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.window_read_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the single throw after it, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.read_setting_tab;
      TabLayout readSettingTab = ViewBindings.findChildViewById(rootView, id);
      if (readSettingTab == null) {
        break missingId;
      }

      id = R.id.read_setting_viewpager;
      // The generic lookup casts to ViewPagerCannotScroll at this assignment, so a view of another
      // class with this ID throws ClassCastException, not NullPointerException.
      ViewPagerCannotScroll readSettingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (readSettingViewpager == null) {
        break missingId;
      }

      id = R.id.tablayot_below_line;
      View tablayotBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (tablayotBelowLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new WindowReadSettingContentBinding((LinearLayout) rootView, readSettingTab,
          readSettingViewpager, tablayotBelowLine);
    }
    // The resource name of the failing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
