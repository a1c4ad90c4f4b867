/*
 * Binds the login_mail_reg_pwd_layout resource, a RelativeLayout root holding an AppCompatEditText
 * and an ImageView. bind finds both by id and keeps them in final fields. inflate builds the tree
 * and then calls bind, so both paths reject a layout that lacks either child, with a
 * NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class LoginMailRegPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText loginMailRegisterPwd;

  @NonNull
  public final ImageView loginMailRegisterPwdShow;

  /**
   * Stores the given views without any check; only bind makes sure they were found.
   */
  public LoginMailRegPwdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText loginMailRegisterPwd, @NonNull ImageView loginMailRegisterPwdShow) {
    this.rootView = rootView;
    this.loginMailRegisterPwd = loginMailRegisterPwd;
    this.loginMailRegisterPwdShow = loginMailRegisterPwdShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root rather than the parent,
    // which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.login_mail_reg_pwd_layout, parent, false);
    // A null parent together with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If login_mail_register_pwd is absent, the second lookup is never tried, so the message names
    // it even when the show icon is missing too.
    missingId: {
      id = R.id.login_mail_register_pwd;
      AppCompatEditText loginMailRegisterPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegisterPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_register_pwd_show;
      ImageView loginMailRegisterPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegisterPwdShow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new LoginMailRegPwdLayoutBinding((RelativeLayout) rootView, loginMailRegisterPwd,
          loginMailRegisterPwdShow);
    }
    // id still holds whichever of the two lookups failed, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
