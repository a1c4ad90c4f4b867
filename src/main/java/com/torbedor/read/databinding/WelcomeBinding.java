/*
 * Binds the welcome layout, a FrameLayout root holding a FragmentContainerView and a second
 * FrameLayout with id native_ad_root. Both inflate overloads lead to bind. Bind requires both ids
 * and otherwise throws NullPointerException naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The id must remain fragment_container, since bind finds this view by that id and fails without
   * it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout nativeAdRoot;

  public WelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout nativeAdRoot) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nativeAdRoot = nativeAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied; whatever adds getRoot()
    // later decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // Looked up before native_ad_root, so a layout missing both reports fragment_container.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_root;
      FrameLayout nativeAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdRoot == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after both lookups have succeeded.
      return new WelcomeBinding((FrameLayout) rootView, fragmentContainer, nativeAdRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
