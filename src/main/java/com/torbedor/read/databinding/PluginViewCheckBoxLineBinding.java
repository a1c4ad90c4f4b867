/*
 * Binds a layout that is inflated straight into a caller's container. inflate adds the contents of
 * R.layout.plugin_view_check_box_line to parent and returns a binding whose root is parent itself,
 * because the layout has no views looked up by id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewCheckBoxLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PluginViewCheckBoxLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewCheckBoxLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so the check fails early with the parameter
    // name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why parent is what
    // gets bound.
    inflater.inflate(R.layout.plugin_view_check_box_line, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewCheckBoxLineBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since nothing else here would touch it before it is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewCheckBoxLineBinding(rootView);
  }
}
