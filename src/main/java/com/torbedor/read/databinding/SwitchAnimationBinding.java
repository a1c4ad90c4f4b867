/*
 * Binds the switch_animation layout, whose FrameLayout root holds a single TextView, and exposes
 * both through final fields. inflate builds the tree and calls bind. If the scroll_h_item child is
 * missing, bind throws a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SwitchAnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView scrollHItem;

  public SwitchAnimationBinding(@NonNull FrameLayout rootView, @NonNull TextView scrollHItem) {
    this.rootView = rootView;
    this.scrollHItem = scrollHItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAnimationBinding bind(@NonNull View rootView) {
    // id is assigned only on the failure path: with a single child there is no sequence of lookups
    // to track.
    int id;
    missingId: {
      TextView scrollHItem = ViewBindings.findChildViewById(rootView, R.id.scroll_h_item);
      if (scrollHItem == null) {
        id = R.id.scroll_h_item;
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found. A root of another type
      // would throw ClassCastException here.
      return new SwitchAnimationBinding((FrameLayout) rootView, scrollHItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
