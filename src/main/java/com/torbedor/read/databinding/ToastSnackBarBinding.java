/*
 * Binds a layout whose whole tree is a single TextView, so there are no child lookups: inflate
 * creates the view and bind only null-checks and casts it.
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

public final class ToastSnackBarBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ToastSnackBarBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSnackBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // An explicit check is needed because the @NonNull annotation does not stop a null at
      // runtime, and the message names the parameter. A root of any other class fails the cast
      // below with ClassCastException.
      throw new NullPointerException("rootView");
    }

    return new ToastSnackBarBinding((TextView) rootView);
  }
}
