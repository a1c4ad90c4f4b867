/*
 * Binds common_menu_item_layout, whose root is itself a TextView. bind does no lookups and stores
 * that one view in both fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommonMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Same object as rootView, so both names reach the one TextView.
   */
  @NonNull
  public final TextView tvMenuItem;

  public CommonMenuItemLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvMenuItem) {
    this.rootView = rootView;
    this.tvMenuItem = tvMenuItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the caller must give a non-null parent.
    View root = inflater.inflate(R.layout.common_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Only this null check guards bind. The two casts throw ClassCastException if the layout root
    // is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonMenuItemLayoutBinding((TextView) rootView, (TextView) rootView);
  }
}
