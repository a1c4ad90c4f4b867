/*
 * Binds the plugin switch button line layout and keeps only a root view, since no child views are
 * looked up.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

import java.util.Objects;

public final class PluginViewSwitchButtonLineBinding implements ViewBinding {
  @NonNull public final View rootView;

  public PluginViewSwitchButtonLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSwitchButtonLineBinding bind(@NonNull View rootView) {
    // Null is rejected before construction, so getRoot never returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewSwitchButtonLineBinding(rootView);
  }

  @NonNull
  public static PluginViewSwitchButtonLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are added into parent itself, and bind is then given parent, so getRoot
    // returns the caller's container rather than a new view.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.plugin_view_switch_button_line, parent);
    return PluginViewSwitchButtonLineBinding.bind(parent);
  }
}
