/*
 * Binds the welcome_fb_ab_layout view tree to typed fields. inflate builds the tree from the
 * layout resource, and bind then finds the tv_skip child and wraps it with the LinearLayout root,
 * so either entry point ends in the same lookup.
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

import com.torbedor.read.R;

public final class WelcomeFbAbLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvSkip;

  public WelcomeFbAbLayoutBinding(@NonNull LinearLayout root, @NonNull TextView tvSkip) {
    this.root = root;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelcomeFbAbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFbAbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters; when
    // requested, addView below does the attaching.
    View root = inflater.inflate(R.layout.welcome_fb_ab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFbAbLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so breaking out of the labeled block reports the id of
    // the view that was not found.
    missingId: {
      missingId = "tvSkip";
      TextView tvSkip = (TextView) rootView.findViewById(R.id.tv_skip);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new WelcomeFbAbLayoutBinding((LinearLayout) rootView, tvSkip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
