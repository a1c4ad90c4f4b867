/*
 * Inflates the base_text_progress layout and binds its ThemeLinearLayout root and the single
 * TextView alert_text_show_id. bind casts the root and requires that TextView, or it throws a
 * NullPointerException naming the id.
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

public final class BaseTextProgressBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final TextView alertTextShowId;

  public BaseTextProgressBinding(@NonNull ThemeLinearLayout rootView,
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
  public static BaseTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTextProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root; the optional addView below
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.base_text_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTextProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_text_show_id;
      TextView alertTextShowId = ViewBindings.findChildViewById(rootView, id);
      if (alertTextShowId == null) {
        break missingId;
      }

      // The root must be a ThemeLinearLayout; any other type throws ClassCastException at this
      // cast.
      return new BaseTextProgressBinding((ThemeLinearLayout) rootView, alertTextShowId);
    }
    // The only possible break is the alert_text_show_id lookup, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
