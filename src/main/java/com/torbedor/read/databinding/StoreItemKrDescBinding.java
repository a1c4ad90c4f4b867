/*
 * Wraps the store_item_kr_desc layout, whose root is a FrameLayout with no child views bound. Both
 * inflate overloads inflate it detached, attach it when asked, and pass it to bind, which only
 * checks for null and casts the root.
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

public final class StoreItemKrDescBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public StoreItemKrDescBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemKrDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemKrDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the layout root; the addView below attaches
    // it when the flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.store_item_kr_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemKrDescBinding bind(@NonNull View rootView) {
    // No findViewById call is made on rootView, so without this check a null would be cast without
    // error and stored as the root. The check keeps getRoot from returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new StoreItemKrDescBinding((FrameLayout) rootView);
  }
}
