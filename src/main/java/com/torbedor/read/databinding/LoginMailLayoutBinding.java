/*
 * Binds the login_mail_layout resource. Its ScrollView root holds the account and password inputs,
 * their clear and show icons and container layouts, a login Button, several TextViews, a
 * ZYShadowLinearLayout, and one section bound through its own LoginCommonBottomLayoutBinding.
 * inflate builds the tree and hands it to bind, which looks up twelve ids in a fixed order and
 * stops at the first absent one with a NullPointerException that names it. On success every field
 * points into a single view tree, and the nested binding wraps the subtree found under
 * login_mail_bottom.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class LoginMailLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final FixedAutoCompleteTextView loginMailAccount;

  @NonNull
  public final ImageView loginMailAccountClear;

  @NonNull
  public final RelativeLayout loginMailAccountLayout;

  /**
   * A nested binding object rather than a view; it is built from the login_mail_bottom subtree,
   * and its own fields give access to that section's children.
   */
  @NonNull
  public final LoginCommonBottomLayoutBinding loginMailBottom;

  @NonNull
  public final TextView loginMailForgetPwd;

  @NonNull
  public final Button loginMailLogin;

  @NonNull
  public final AppCompatEditText loginMailPwd;

  @NonNull
  public final RelativeLayout loginMailPwdLayout;

  @NonNull
  public final ImageView loginMailPwdShow;

  /**
   * Bound to the login_mail_register id even though the field name differs; shadowLayout is filled
   * from login_mail_shadow_layout in the same way.
   */
  @NonNull
  public final TextView registerText;

  @NonNull
  public final ZYShadowLinearLayout shadowLayout;

  /**
   * The parameters loginMailRegister and loginMailShadowLayout fill registerText and shadowLayout.
   * Several parameters share a type, so swapping two arguments would still compile and bind the
   * wrong views.
   */
  public LoginMailLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView inputTipText,
      @NonNull FixedAutoCompleteTextView loginMailAccount,
      @NonNull ImageView loginMailAccountClear, @NonNull RelativeLayout loginMailAccountLayout,
      @NonNull LoginCommonBottomLayoutBinding loginMailBottom, @NonNull TextView loginMailForgetPwd,
      @NonNull Button loginMailLogin, @NonNull AppCompatEditText loginMailPwd,
      @NonNull RelativeLayout loginMailPwdLayout, @NonNull ImageView loginMailPwdShow,
      @NonNull TextView loginMailRegister, @NonNull ZYShadowLinearLayout loginMailShadowLayout) {
    this.rootView = rootView;
    this.inputTipText = inputTipText;
    this.loginMailAccount = loginMailAccount;
    this.loginMailAccountClear = loginMailAccountClear;
    this.loginMailAccountLayout = loginMailAccountLayout;
    this.loginMailBottom = loginMailBottom;
    this.loginMailForgetPwd = loginMailForgetPwd;
    this.loginMailLogin = loginMailLogin;
    this.loginMailPwd = loginMailPwd;
    this.loginMailPwdLayout = loginMailPwdLayout;
    this.loginMailPwdShow = loginMailPwdShow;
    this.registerText = loginMailRegister;
    this.shadowLayout = loginMailShadowLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of the parent, which is what
    // bind and the ScrollView cast need.
    View root = inflater.inflate(R.layout.login_mail_layout, parent, false);
    // This requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order. If both login_mail_pwd and login_mail_register were
    // absent, id would stop at login_mail_pwd, and only that name would be reported.
    missingId: {
      id = R.id.input_tip_text;
      TextView inputTipText = ViewBindings.findChildViewById(rootView, id);
      if (inputTipText == null) {
        break missingId;
      }

      id = R.id.login_mail_account;
      FixedAutoCompleteTextView loginMailAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginMailAccount == null) {
        break missingId;
      }

      id = R.id.login_mail_account_clear;
      ImageView loginMailAccountClear = ViewBindings.findChildViewById(rootView, id);
      if (loginMailAccountClear == null) {
        break missingId;
      }

      id = R.id.login_mail_account_layout;
      RelativeLayout loginMailAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginMailAccountLayout == null) {
        break missingId;
      }

      id = R.id.login_mail_bottom;
      // Found as a plain View, because it is only handed to the nested binding's bind, which takes
      // a View.
      View loginMailBottom = ViewBindings.findChildViewById(rootView, id);
      if (loginMailBottom == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws leaves this
      // method here, and the ids after login_mail_bottom are never checked.
      LoginCommonBottomLayoutBinding binding_loginMailBottom = LoginCommonBottomLayoutBinding.bind(loginMailBottom);

      id = R.id.login_mail_forget_pwd;
      TextView loginMailForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginMailForgetPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_login;
      Button loginMailLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginMailLogin == null) {
        break missingId;
      }

      id = R.id.login_mail_pwd;
      AppCompatEditText loginMailPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginMailPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_pwd_layout;
      RelativeLayout loginMailPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginMailPwdLayout == null) {
        break missingId;
      }

      id = R.id.login_mail_pwd_show;
      ImageView loginMailPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (loginMailPwdShow == null) {
        break missingId;
      }

      id = R.id.login_mail_register;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.login_mail_shadow_layout;
      ZYShadowLinearLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other type throws
      // ClassCastException after every lookup has passed.
      return new LoginMailLayoutBinding((ScrollView) rootView, inputTipText, loginMailAccount,
          loginMailAccountClear, loginMailAccountLayout, binding_loginMailBottom,
          loginMailForgetPwd, loginMailLogin, loginMailPwd, loginMailPwdLayout, loginMailPwdShow,
          registerText, shadowLayout);
    }
    // Reached only by a break in the block above. A failure inside the nested bind never gets
    // here, because that call leaves the method directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
