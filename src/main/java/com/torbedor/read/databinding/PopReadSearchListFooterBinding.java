/*
 * Binds the pop_read_search_list_footer layout, holding its LinearLayout root with one TextView
 * and one ProgressBar. inflate loads the layout and calls bind, which finds the text first and
 * then the progress bar, and throws a NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PopReadSearchListFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defaultLoadingText;

  @NonNull
  public final ProgressBar defaultProgress;

  /**
   * Stores the two views unchecked; bind is the path that takes them from an inflated root.
   */
  public PopReadSearchListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultLoadingText, @NonNull ProgressBar defaultProgress) {
    this.rootView = rootView;
    this.defaultLoadingText = defaultLoadingText;
    this.defaultProgress = defaultProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadSearchListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent supplies layout params; attachment happens only through
    // the addView below.
    View root = inflater.inflate(R.layout.pop_read_search_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadSearchListFooterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the missing child.
    int id;
    missingId: {
      id = R.id.default_loading_text;
      TextView defaultLoadingText = ViewBindings.findChildViewById(rootView,
          R.id.default_loading_text);
      if (defaultLoadingText == null) {
        break missingId;
      }

      id = R.id.default_progress;
      // Assigned to a ProgressBar local, so a view of another class with this ID fails with
      // ClassCastException rather than the missing-view error.
      ProgressBar defaultProgress = ViewBindings.findChildViewById(rootView,
          R.id.default_progress);
      if (defaultProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PopReadSearchListFooterBinding((LinearLayout) rootView, defaultLoadingText,
          defaultProgress);
    }
    // Example: a layout without default_progress yields a message ending in
    // package:id/default_progress, since the text lookup succeeded first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
