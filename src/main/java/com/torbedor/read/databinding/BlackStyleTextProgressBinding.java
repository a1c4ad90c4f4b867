/*
 * Inflates the black-style text progress layout and binds its ThemeLinearLayout root and the one
 * TextView inside it. bind throws a NullPointerException naming alert_text_show_id when that child
 * is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class BlackStyleTextProgressBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final TextView alertTextShowId;

  public BlackStyleTextProgressBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull TextView alertTextShowId) {
    this.rootView = rootView;
    this.alertTextShowId = alertTextShowId;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackStyleTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither given layout parameters from a container nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackStyleTextProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the explicit addView below does the
    // attaching, and it fails if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.black_style_text_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackStyleTextProgressBinding bind(@NonNull View rootView) {
    // With only one child to find, the error is raised right at the lookup and no id variable is
    // needed.
    TextView alertTextShowId = ViewBindings.findChildViewById(rootView, R.id.alert_text_show_id);
    if (alertTextShowId == null) {
      String missingId = rootView.getResources().getResourceName(R.id.alert_text_show_id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a ThemeLinearLayout, or a ClassCastException is thrown.
    return new BlackStyleTextProgressBinding((ThemeLinearLayout) rootView, alertTextShowId);
  }
}
