/*
 * Binds the brightness adjustment pop-up layout, a LinearLayout root holding two icon image views
 * and a Slider. Callers either inflate it, optionally attaching the new root to a parent, or bind
 * an existing view. Both paths end in bind, which resolves the three children in order and throws
 * on the first one missing.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopAdjustBrightBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ImageView brightLeftIcon;

  @NonNull public final ImageView brightRightIcon;

  @NonNull public final Slider readBrightAdjustGroupId;

  public PopAdjustBrightBinding(@NonNull LinearLayout rootView, @NonNull ImageView brightLeftIcon,
      @NonNull ImageView brightRightIcon, @NonNull Slider readBrightAdjustGroupId) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.readBrightAdjustGroupId = readBrightAdjustGroupId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdjustBrightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that produces a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdjustBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so this call returns the new root rather than
    // parent, and addView does the attaching.
    View root = inflater.inflate(R.layout.pop_adjust_bright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdjustBrightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bright_left_icon;
      ImageView brightLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightLeftIcon == null) {
        break missingId;
      }

      id = R.id.bright_right_icon;
      ImageView brightRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightRightIcon == null) {
        break missingId;
      }

      // The Slider is the last required child; reaching the return means all three lookups
      // succeeded.
      id = R.id.read_bright_adjust_group_id;
      Slider readBrightAdjustGroupId = ViewBindings.findChildViewById(rootView, id);
      if (readBrightAdjustGroupId == null) {
        break missingId;
      }

      return new PopAdjustBrightBinding((LinearLayout) rootView, brightLeftIcon, brightRightIcon,
          readBrightAdjustGroupId);
    }
    // Example: with both icons present but no read_bright_adjust_group_id, id was last set to that
    // slider id, so getResourceName yields its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
