/*
 * Wraps the toast layout, whose root is a LinearLayout with no child views bound. Both inflate
 * overloads end in bind, which checks for null and casts the root.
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

public final class ToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ToastBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the addView below attaches when the flag is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    // bind makes no lookups on rootView, so this check is the only thing that stops a null root
    // from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a LinearLayout.
    return new ToastBinding((LinearLayout) rootView);
  }
}
