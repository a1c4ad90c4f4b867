/*
 * Binds the login_mail_main_layout resource, whose FrameLayout root is used as is, with no child
 * looked up by id. bind checks the root for null, casts it, and stores the same object in both
 * fields, so rootView and loginMailRootLayout always refer to one view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

import java.util.Objects;

public final class LoginMailMainLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginMailRootLayout;

  public LoginMailMainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginMailRootLayout) {
    this.rootView = rootView;
    this.loginMailRootLayout = loginMailRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.login_mail_main_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailMainLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored in both
    // fields; a null root fails here with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // No search is made; the root itself serves as loginMailRootLayout, and a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout loginMailRootLayout = (FrameLayout) rootView;

    return new LoginMailMainLayoutBinding((FrameLayout) rootView, loginMailRootLayout);
  }
}
