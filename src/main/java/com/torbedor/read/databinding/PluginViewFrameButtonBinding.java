/*
 * Binds a layout whose root is a FrameLayout and has no child views looked up by id. inflate
 * builds R.layout.plugin_view_frame_button, and bind wraps the root after a null check.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewFrameButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public PluginViewFrameButtonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewFrameButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginViewFrameButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the FrameLayout root; addView then attaches it, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.plugin_view_frame_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginViewFrameButtonBinding bind(@NonNull View rootView) {
    // Checked explicitly because the annotation does not prevent a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new PluginViewFrameButtonBinding((FrameLayout) rootView);
  }
}
