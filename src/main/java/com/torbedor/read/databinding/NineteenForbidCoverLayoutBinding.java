/*
 * Wraps the root of the nineteen_forbid_cover_layout layout and binds no child views, so the
 * binding holds only the root FrameLayout that inflate or bind supplies.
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

public final class NineteenForbidCoverLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public NineteenForbidCoverLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NineteenForbidCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NineteenForbidCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the inflated root itself; addView below attaches it, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.nineteen_forbid_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NineteenForbidCoverLayoutBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView; a root that is not a
    // FrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NineteenForbidCoverLayoutBinding((FrameLayout) rootView);
  }
}
