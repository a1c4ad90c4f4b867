/*
 * Wraps the single description text view of a soft update list row, whose root is a LinearLayout.
 * inflate builds R.layout.soft_update_des_item, attaches it to the parent when asked, and passes
 * it to bind. bind either finds soft_update_des below the root or throws with that id's resource
 * name.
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

public final class SoftUpdateDesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView softUpdateDes;

  public SoftUpdateDesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView softUpdateDes) {
    this.rootView = rootView;
    this.softUpdateDes = softUpdateDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftUpdateDesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftUpdateDesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.soft_update_des_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftUpdateDesItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.soft_update_des;
      TextView softUpdateDes = ViewBindings.findChildViewById(rootView, id);
      if (softUpdateDes == null) {
        break missingId;
      }

      // The root is cast only once the text view is found. A different root type throws
      // ClassCastException.
      return new SoftUpdateDesItemBinding((LinearLayout) rootView, softUpdateDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
