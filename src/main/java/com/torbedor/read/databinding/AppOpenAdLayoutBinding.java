/*
 * Binds R.layout.app_open_ad_layout: inflate builds the tree and calls bind, which looks up two
 * required children, a FrameLayout container and an AppCompatTextView, and stores them with the
 * FrameLayout root in final fields. An absent child makes bind throw a NullPointerException naming
 * that ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class AppOpenAdLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppCompatTextView jumpCountId;

  public AppOpenAdLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppCompatTextView jumpCountId) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.jumpCountId = jumpCountId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false; parent only
    // supplies layout params, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.app_open_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenAdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // If ad_view_container is absent, the block breaks at once and jump_count_id is never
    // searched, so the message names ad_view_container even if both are absent.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.jump_count_id;
      AppCompatTextView jumpCountId = ViewBindings.findChildViewById(rootView, id);
      if (jumpCountId == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the tree's root is another
      // type.
      return new AppOpenAdLayoutBinding((FrameLayout) rootView, adViewContainer, jumpCountId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
