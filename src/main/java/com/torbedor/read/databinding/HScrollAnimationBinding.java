/*
 * Binds the horizontal scroll animation layout: a FrameLayout root holding one required TextView.
 * Both inflate overloads end in bind, which looks up scroll_h_item and throws NullPointerException
 * with its resource name if it is absent.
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

public final class HScrollAnimationBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as FrameLayout rather than View.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView scrollHItem;

  public HScrollAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView scrollHItem) {
    this.rootView = rootView;
    this.scrollHItem = scrollHItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HScrollAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HScrollAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; only the addView below attaches it, and only
    // when requested.
    View root = inflater.inflate(R.layout.h_scroll_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HScrollAnimationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block exits early with id still set to scroll_h_item when the lookup fails.
    missingId: {
      id = R.id.scroll_h_item;
      TextView scrollHItem = ViewBindings.findChildViewById(rootView, id);
      if (scrollHItem == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root type differs.
      return new HScrollAnimationBinding((FrameLayout) rootView, scrollHItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
