/*
 * Wraps common_header_shadow, a layout consisting only of an ImageView root. Binding needs no
 * child lookups, and the binding exposes just that root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommonHeaderShadowBinding implements ViewBinding {
  /**
   * The whole layout, and the only view this binding holds.
   */
  @NonNull
  public final ImageView rootView;

  public CommonHeaderShadowBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.common_header_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderShadowBinding bind(@NonNull View rootView) {
    // The null check stands in for the id lookups other bindings do. A root that is not an
    // ImageView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonHeaderShadowBinding((ImageView) rootView);
  }
}
