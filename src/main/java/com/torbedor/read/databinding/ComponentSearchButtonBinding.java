/*
 * Binds the component_search_button layout, a FrameLayout root with a single FrameLayout child.
 * inflate inflates the layout and passes the root to bind, which finds that one child or throws a
 * NullPointerException.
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

public final class ComponentSearchButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSearchBtn;

  public ComponentSearchButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSearchBtn) {
    this.rootView = rootView;
    this.flSearchBtn = flSearchBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSearchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSearchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root; when requested, attaching is
    // done below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_search_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSearchButtonBinding bind(@NonNull View rootView) {
    // With a single child, bind skips the labeled block and checks this one ID directly.
    int id = R.id.fl_search_btn;
    FrameLayout flSearchBtn = rootView.findViewById(id);
    if (flSearchBtn == null) {
      String missingId = "flSearchBtn";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a FrameLayout; rootView and flSearchBtn are different
    // views, even though they share a type.
    return new ComponentSearchButtonBinding((FrameLayout) rootView, flSearchBtn);
  }
}
