/*
 * Wraps the vip_fragment_main layout, whose root is a FragmentFrameLayout, in a binding object.
 * inflate creates the root and hands it to bind, which needs no child lookups because the only
 * bound view is the root itself.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class VipFragmentMainBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  @NonNull
  public final FragmentFrameLayout fragmentContainer;

  public VipFragmentMainBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipFragmentMainBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root under the name rootView, so it does not fail later at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container, so rootView and fragmentContainer always refer to the
    // same object. A root of any other class fails here with a ClassCastException.
    FragmentFrameLayout fragmentContainer = (FragmentFrameLayout) rootView;

    return new VipFragmentMainBinding((FragmentFrameLayout) rootView, fragmentContainer);
  }
}
