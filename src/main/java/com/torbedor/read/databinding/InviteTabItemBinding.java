/*
 * Binds a tab item whose whole layout is a single TextView. bind exposes that view both as the
 * root and as text, so the two fields always refer to the same object. No child lookup is done,
 * and bind fails only on a null or non-TextView root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class InviteTabItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  public InviteTabItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the add happens in the step below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invite_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteTabItemBinding bind(@NonNull View rootView) {
    // There is no ID lookup to fail here, so a null root gets its own NullPointerException naming
    // rootView rather than a missing-ID message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root itself, not searching for a child, is why text and rootView are always the
    // same view.
    TextView text = (TextView) rootView;

    return new InviteTabItemBinding((TextView) rootView, text);
  }
}
