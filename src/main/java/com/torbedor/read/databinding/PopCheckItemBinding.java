/*
 * Binds the single-field check item layout: a LinearLayout root and one name text view. inflate
 * builds the root detached, attaches it only when asked, and hands it to bind, which throws if
 * item_name is absent.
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

public final class PopCheckItemBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView itemName;

  public PopCheckItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the new root instead of parent, so bind receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.pop_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCheckItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new PopCheckItemBinding((LinearLayout) rootView, itemName);
    }
    // With one required child, id can only be item_name here, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
