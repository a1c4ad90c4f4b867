/*
 * Binds the bottom list dialog item layout: a LinearLayout root with a leading image and a text
 * view. inflate routes to bind, which fetches both children by id, image first, and throws naming
 * whichever is missing first.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BottomListDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftImageId;

  @NonNull
  public final TextView textId;

  /**
   * Stores the views without checks; bind supplies the guarantee that both exist.
   */
  public BottomListDialogItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftImageId, @NonNull TextView textId) {
    this.rootView = rootView;
    this.leftImageId = leftImageId;
    this.textId = textId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching out of the inflater; addView below does it on request and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_list_dialog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.left_image_id;
      ImageView leftImageId = ViewBindings.findChildViewById(rootView, id);
      if (leftImageId == null) {
        break missingId;
      }

      id = R.id.text_id;
      TextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast throws if the layout root is not a LinearLayout.
      return new BottomListDialogItemLayoutBinding((LinearLayout) rootView, leftImageId, textId);
    }
    // If text_id is absent, id holds that value and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
