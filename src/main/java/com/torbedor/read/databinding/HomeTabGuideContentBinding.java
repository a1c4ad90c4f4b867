/*
 * Holds typed references to the root LinearLayout of the guide-content layout and to its two
 * TextViews, so callers can reach them without searching the view tree again. Both inflate
 * overloads build the layout and pass it to bind, which looks up each child by ID and is the only
 * place an instance is created from a view tree. Callers can also call bind directly on a view
 * inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class HomeTabGuideContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvGuideKnow;

  public HomeTabGuideContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGuide,
      @NonNull TextView tvGuideKnow) {
    this.rootView = rootView;
    this.tvGuide = tvGuide;
    this.tvGuideKnow = tvGuideKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabGuideContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabGuideContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent forced to false lets the inflater take layout params from
    // the parent without adding the view. The add is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_tab_guide_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabGuideContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Breaking out of this block skips the return and falls through to the exception, so a missing
    // view never produces a half-filled binding.
    missingId: {
      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      // If tv_guide is found but tv_guide_know is not, id holds tv_guide_know when the break runs,
      // so the message names that view; only the first missing ID is reported.
      id = R.id.tv_guide_know;
      TextView tvGuideKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideKnow == null) {
        break missingId;
      }

      return new HomeTabGuideContentBinding((LinearLayout) rootView, tvGuide, tvGuideKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
