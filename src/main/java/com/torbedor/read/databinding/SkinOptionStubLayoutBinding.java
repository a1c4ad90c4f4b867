/*
 * Binds the two text views of the skin option stub layout under a LinearLayout root. Both inflate
 * overloads end in bind. bind looks up each child by id, in the order the fields are declared. If
 * a child is absent, it stops there and throws with that child's resource name. Otherwise it
 * returns one instance that holds the root and both views.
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

public final class SkinOptionStubLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView skinOptionLeft;

  @NonNull
  public final TextView skinOptionRight;

  public SkinOptionStubLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView skinOptionLeft, @NonNull TextView skinOptionRight) {
    this.rootView = rootView;
    this.skinOptionLeft = skinOptionLeft;
    this.skinOptionRight = skinOptionRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinOptionStubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinOptionStubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is done
    // below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.skin_option_stub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinOptionStubLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.skin_option_left;
      TextView skinOptionLeft = ViewBindings.findChildViewById(rootView, id);
      if (skinOptionLeft == null) {
        break missingId;
      }

      id = R.id.skin_option_right;
      TextView skinOptionRight = ViewBindings.findChildViewById(rootView, id);
      if (skinOptionRight == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      return new SkinOptionStubLayoutBinding((LinearLayout) rootView, skinOptionLeft,
          skinOptionRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
