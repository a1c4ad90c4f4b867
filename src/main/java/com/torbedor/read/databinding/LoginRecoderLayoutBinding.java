/*
 * Wraps an inflated login_recoder_layout whose root is a LinearLayout and which exposes no child
 * views, so inflate builds the view tree and bind only wraps its root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginRecoderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public LoginRecoderLayoutBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginRecoderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRecoderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater give the root layout params
    // from that parent without adding it; the add happens below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_recoder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRecoderLayoutBinding bind(@NonNull View rootView) {
    // This explicit check gives a named NullPointerException before the cast on the return line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoginRecoderLayoutBinding((LinearLayout) rootView);
  }
}
