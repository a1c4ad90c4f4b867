/*
 * Binds the login_mail_register_layout resource, whose root is a ScrollView, to typed fields for
 * six named children. inflate builds the tree and passes it to bind. bind resolves each id in turn
 * and either returns a complete binding or throws, naming the first id it could not find. One
 * child is a ViewStub that is stored as found, so the views it may later inflate get no fields in
 * this binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.read.R;

public final class LoginMailRegisterLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final FixedAutoCompleteTextView loginMailRegisterAccount;

  @NonNull
  public final ImageView loginMailRegisterAccountClear;

  @NonNull
  public final Button loginMailRegisterConfirm;

  @NonNull
  public final TextView loginMailRegisterGoback;

  /**
   * Only the stub itself is stored. Once ViewStub.inflate runs, the stub removes itself from the
   * tree and puts the inflated view in its place, yet this field still points at the detached
   * stub.
   */
  @NonNull
  public final ViewStub regPwdViewstub;

  /**
   * Performs no checks. The argument order must match the field it feeds, because bind relies on
   * position alone.
   */
  public LoginMailRegisterLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView inputTipText,
      @NonNull FixedAutoCompleteTextView loginMailRegisterAccount,
      @NonNull ImageView loginMailRegisterAccountClear, @NonNull Button loginMailRegisterConfirm,
      @NonNull TextView loginMailRegisterGoback, @NonNull ViewStub regPwdViewstub) {
    this.rootView = rootView;
    this.inputTipText = inputTipText;
    this.loginMailRegisterAccount = loginMailRegisterAccount;
    this.loginMailRegisterAccountClear = loginMailRegisterAccountClear;
    this.loginMailRegisterConfirm = loginMailRegisterConfirm;
    this.loginMailRegisterGoback = loginMailRegisterGoback;
    this.regPwdViewstub = regPwdViewstub;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is a separate step below, so the
    // result is the inflated root, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_mail_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null and leave id on that view, so a layout missing several of
    // these views reports only the earliest one in this sequence.
    missingId: {
      id = R.id.input_tip_text;
      TextView inputTipText = ViewBindings.findChildViewById(rootView, id);
      if (inputTipText == null) {
        break missingId;
      }

      id = R.id.login_mail_register_account;
      // findChildViewById is generic and the cast happens at this assignment, so a view with this
      // id but another class fails with ClassCastException instead of being reported as missing.
      FixedAutoCompleteTextView loginMailRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegisterAccount == null) {
        break missingId;
      }

      id = R.id.login_mail_register_account_clear;
      ImageView loginMailRegisterAccountClear = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegisterAccountClear == null) {
        break missingId;
      }

      id = R.id.login_mail_register_confirm;
      Button loginMailRegisterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegisterConfirm == null) {
        break missingId;
      }

      id = R.id.login_mail_register_goback;
      TextView loginMailRegisterGoback = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegisterGoback == null) {
        break missingId;
      }

      id = R.id.reg_pwd_viewstub;
      ViewStub regPwdViewstub = ViewBindings.findChildViewById(rootView, id);
      if (regPwdViewstub == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the root passed to bind to be
      // a ScrollView.
      return new LoginMailRegisterLayoutBinding((ScrollView) rootView, inputTipText,
          loginMailRegisterAccount, loginMailRegisterAccountClear, loginMailRegisterConfirm,
          loginMailRegisterGoback, regPwdViewstub);
    }
    // The message carries the resource name rather than the raw integer. An id unknown to these
    // resources makes getResourceName throw before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
