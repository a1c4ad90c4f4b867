/*
 * Binds the pop_read_search_quick layout, holding its LinearLayout root and three ImageViews.
 * inflate loads the layout and hands the root to bind, which looks up the next, previous and quick
 * images in that order. A missing image stops the lookups and is reported by its resource name in
 * a NullPointerException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PopReadSearchQuickBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView searchNext;

  @NonNull
  public final ImageView searchPrev;

  @NonNull
  public final ImageView searchQuick;

  /**
   * Stores the three images as given; only bind checks that they exist under the root.
   */
  public PopReadSearchQuickBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchNext,
      @NonNull ImageView searchPrev, @NonNull ImageView searchQuick) {
    this.rootView = rootView;
    this.searchNext = searchNext;
    this.searchPrev = searchPrev;
    this.searchQuick = searchQuick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadSearchQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent supplies layout params; addView below attaches it
    // only on request.
    View root = inflater.inflate(R.layout.pop_read_search_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadSearchQuickBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the first image that was not
    // found.
    int id;
    missingId: {
      id = R.id.search_next;
      ImageView searchNext = ViewBindings.findChildViewById(rootView, R.id.search_next);
      if (searchNext == null) {
        break missingId;
      }

      id = R.id.search_prev;
      ImageView searchPrev = ViewBindings.findChildViewById(rootView, R.id.search_prev);
      if (searchPrev == null) {
        break missingId;
      }

      id = R.id.search_quick;
      ImageView searchQuick = ViewBindings.findChildViewById(rootView, R.id.search_quick);
      if (searchQuick == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new PopReadSearchQuickBinding((LinearLayout) rootView, searchNext, searchPrev,
          searchQuick);
    }
    // Example: if only search_quick is absent, the first two lookups succeed, id ends at
    // R.id.search_quick, and the message ends in package:id/search_quick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
