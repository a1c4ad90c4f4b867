/*
 * Wraps the read_fonts_download layout, whose root LinearLayout is the only view it exposes. The
 * inflate overloads create the layout detached, optionally add it to a parent, and pass the root
 * to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadFontsDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ReadFontsDownloadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFontsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFontsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_fonts_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFontsDownloadBinding bind(@NonNull View rootView) {
    // With no child views to look up, this check and the cast below are the only validation. A
    // null root gives a NullPointerException with message rootView, and a root that is not a
    // LinearLayout gives a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ReadFontsDownloadBinding((LinearLayout) rootView);
  }
}
