/*
 * Wraps a layout made of a single ImageView, which serves as both the root and the only bound
 * view. inflate creates it, optionally adds it to a parent, and bind just checks for null and
 * casts.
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

public final class DefaultSplitLineHBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public DefaultSplitLineHBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultSplitLineHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultSplitLineHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_split_line_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultSplitLineHBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. There are no child ids to look up, so no
    // missing-view error can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException.
    return new DefaultSplitLineHBinding((ImageView) rootView);
  }
}
