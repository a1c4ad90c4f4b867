/*
 * Binds the login_mail_register_pwd_layout resource, a ScrollView root holding a tip text, a
 * password field, a confirm button and a show image, to one typed field each. inflate creates the
 * tree and always delegates to bind. bind resolves the four ids in order and throws on the first
 * one missing, so a binding is built only from a complete layout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class LoginMailRegisterPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final AppCompatEditText loginMailRegisterPwd;

  @NonNull
  public final Button loginMailRegisterPwdConfirm;

  @NonNull
  public final ImageView loginMailRegisterPwdShow;

  /**
   * Assigns fields in parameter order without checks. bind is what makes sure every argument came
   * from this layout.
   */
  public LoginMailRegisterPwdLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView inputTipText, @NonNull AppCompatEditText loginMailRegisterPwd,
      @NonNull Button loginMailRegisterPwdConfirm, @NonNull ImageView loginMailRegisterPwdShow) {
    this.rootView = rootView;
    this.inputTipText = inputTipText;
    this.loginMailRegisterPwd = loginMailRegisterPwd;
    this.loginMailRegisterPwdConfirm = loginMailRegisterPwdConfirm;
    this.loginMailRegisterPwdShow = loginMailRegisterPwdShow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the caller is left
    // to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the return value is the layout root. The explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_mail_register_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookup order decides which name the error reports. If both login_mail_register_pwd and
    // login_mail_register_pwd_show are absent, id stops at login_mail_register_pwd and that name
    // is thrown.
    missingId: {
      id = R.id.input_tip_text;
      TextView inputTipText = ViewBindings.findChildViewById(rootView, id);
      if (inputTipText == null) {
        break missingId;
      }

      id = R.id.login_mail_register_pwd;
      // The result is cast to AppCompatEditText where it is assigned, so a view with this id of
      // another class throws ClassCastException here.
      AppCompatEditText loginMailRegisterPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegisterPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_register_pwd_confirm;
      Button loginMailRegisterPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegisterPwdConfirm == null) {
        break missingId;
      }

      id = R.id.login_mail_register_pwd_show;
      ImageView loginMailRegisterPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegisterPwdShow == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is cast rather than looked up, so it
      // must be a ScrollView.
      return new LoginMailRegisterPwdLayoutBinding((ScrollView) rootView, inputTipText,
          loginMailRegisterPwd, loginMailRegisterPwdConfirm, loginMailRegisterPwdShow);
    }
    // Converts the id left by the failing lookup into its resource name, so the exception message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
