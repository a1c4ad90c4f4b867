/*
 * Wraps R.layout.app_open_mrec_layout, whose root is a CardView; bind looks up no child views and
 * only null-checks and casts the root, so inflate and bind succeed whatever children the layout
 * holds.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AppOpenMrecLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public AppOpenMrecLayoutBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenMrecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenMrecLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_open_mrec_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenMrecLayoutBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is checked at run time and reported with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    return new AppOpenMrecLayoutBinding((CardView) rootView);
  }
}
