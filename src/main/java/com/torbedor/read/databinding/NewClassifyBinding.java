/*
 * Binds the new_classify resource, whose root is a single AppCompatEditText with no child views to
 * look up; bind just wraps the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NewClassifyBinding implements ViewBinding {
  @NonNull
  public final AppCompatEditText rootView;

  public NewClassifyBinding(@NonNull AppCompatEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent happens only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.new_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClassifyBinding bind(@NonNull View rootView) {
    // No child lookups run here, so this check is what reports a null root by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NewClassifyBinding((AppCompatEditText) rootView);
  }
}
