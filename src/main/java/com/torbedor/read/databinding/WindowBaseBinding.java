/*
 * Gives typed access to the window_base layout. inflate creates the view tree, and bind finds the
 * bottom and title bar LinearLayouts under a RelativeLayout root and stores all three in final
 * fields. Both inflate overloads end in bind, so a view inflated elsewhere can be passed to bind
 * directly and gets the same checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WindowBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout windowButtomBar;

  @NonNull
  public final LinearLayout windowTitleBar;

  public WindowBaseBinding(@NonNull RelativeLayout root, @NonNull LinearLayout windowButtomBar,
      @NonNull LinearLayout windowTitleBar) {
    this.root = root;
    this.windowButtomBar = windowButtomBar;
    this.windowTitleBar = windowTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WindowBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given; the parent then only shapes the
    // layout params, and addView attaches the view afterwards.
    View root = inflater.inflate(R.layout.window_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowBaseBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first miss, so if neither bar exists the
    // exception names windowButtomBar, not windowTitleBar.
    missingId: {
      missingId = "windowButtomBar";
      LinearLayout windowButtomBar = (LinearLayout) rootView.findViewById(R.id.window_buttom_bar);
      if (windowButtomBar == null) {
        break missingId;
      }

      missingId = "windowTitleBar";
      LinearLayout windowTitleBar = (LinearLayout) rootView.findViewById(R.id.window_title_bar);
      if (windowTitleBar == null) {
        break missingId;
      }

      return new WindowBaseBinding((RelativeLayout) rootView, windowButtomBar, windowTitleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
