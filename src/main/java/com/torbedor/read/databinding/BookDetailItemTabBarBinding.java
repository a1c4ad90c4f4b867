/*
 * Wraps the tab-bar item layout, whose root is a ZYFrameLayout holding one TabLayout, so callers
 * reach both views through final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which finds the child by id and fails at once when it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYFrameLayout;

public final class BookDetailItemTabBarBinding implements ViewBinding {
  @NonNull
  public final ZYFrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  public BookDetailItemTabBarBinding(@NonNull ZYFrameLayout rootView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ZYFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Attaching happens below, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.book_detail_item_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTabBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ZYFrameLayout; any other type throws
      // ClassCastException.
      return new BookDetailItemTabBarBinding((ZYFrameLayout) rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
