/*
 * Binds a progress-alert layout whose RelativeLayout root holds one TextView. inflate produces the
 * tree and bind checks that the text view exists. bind then returns the wrapper exposing the root
 * and that TextView, or throws a NullPointerException naming the missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ImmersiveTextProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView alertTextShowId;

  public ImmersiveTextProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertTextShowId) {
    this.rootView = rootView;
    this.alertTextShowId = alertTextShowId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmersiveTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmersiveTextProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params match it, while attaching waits for the explicit step
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.immersive_text_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmersiveTextProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    missingId: {
      // This is the only required child, so this single lookup decides whether bind returns or
      // throws.
      id = R.id.alert_text_show_id;
      TextView alertTextShowId = ViewBindings.findChildViewById(rootView, id);
      if (alertTextShowId == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ImmersiveTextProgressBinding((RelativeLayout) rootView, alertTextShowId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
