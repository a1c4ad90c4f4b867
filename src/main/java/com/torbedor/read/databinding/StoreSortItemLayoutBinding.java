/*
 * Binds the store_sort_item_layout to typed fields: a RelativeLayout root holding a handle image,
 * a ZYSwitch and a text view. inflate creates the tree, and bind finds the three children by ID,
 * throwing on the first absent one, before casting the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.read.R;

public final class StoreSortItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView handle;

  /**
   * The view with ID store_switch must be a ZYSwitch, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ZYSwitch storeSwitch;

  @NonNull
  public final TextView text;

  public StoreSortItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView handle,
      @NonNull ZYSwitch storeSwitch, @NonNull TextView text) {
    this.rootView = rootView;
    this.handle = handle;
    this.storeSwitch = storeSwitch;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Checks handle, store_switch and text in that order. If handle is present but both others are
   * absent, id is left at store_switch and that name appears in the message.
   */
  @NonNull
  public static StoreSortItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.store_switch;
      ZYSwitch storeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (storeSwitch == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new StoreSortItemLayoutBinding((RelativeLayout) rootView, handle, storeSwitch, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoreSortItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSortItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.store_sort_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
