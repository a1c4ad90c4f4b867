/*
 * Binds the plugin slide text layout, which exposes no child views, so the binding keeps only its
 * root. inflate attaches the layout to the given parent and binds that parent, which makes the
 * parent the root; bind accepts any non-null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

import java.util.Objects;

public final class PluginViewSlideTextBinding implements ViewBinding {
  @NonNull public final View rootView;

  public PluginViewSlideTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSlideTextBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewSlideTextBinding(rootView);
  }

  @NonNull
  public static PluginViewSlideTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.plugin_view_slide_text, parent);
    return PluginViewSlideTextBinding.bind(parent);
  }
}
