/*
 * Wraps a layout whose root is itself a CompoundButton_EX and exposes that one view under two
 * fields, rootView and defualtCompoundButton. inflate creates the button, optionally adds it to a
 * parent and calls bind, which only checks for null and casts. No child ids are looked up, so
 * there is no missing-view error.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class DefaultCompoundBtnBinding implements ViewBinding {
  @NonNull
  public final CompoundButton_EX rootView;

  @NonNull
  public final CompoundButton_EX defualtCompoundButton;

  public DefaultCompoundBtnBinding(@NonNull CompoundButton_EX rootView,
      @NonNull CompoundButton_EX defualtCompoundButton) {
    this.rootView = rootView;
    this.defualtCompoundButton = defualtCompoundButton;
  }

  @Override
  @NonNull
  public CompoundButton_EX getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultCompoundBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultCompoundBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_compound_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultCompoundBtnBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail at once with the message rootView. No child
    // lookups follow, because the only view bound is the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView. A root of any other type fails this cast with
    // ClassCastException.
    CompoundButton_EX defualtCompoundButton = (CompoundButton_EX) rootView;

    return new DefaultCompoundBtnBinding((CompoundButton_EX) rootView, defualtCompoundButton);
  }
}
