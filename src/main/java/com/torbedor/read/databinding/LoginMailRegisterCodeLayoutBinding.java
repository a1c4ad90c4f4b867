/*
 * Binds the views of the login_mail_register_code_layout resource into one object with a typed,
 * non-null field for each view and a ZYShadowLinearLayout as root. Both inflate overloads end in
 * bind, and callers holding an already inflated tree can call bind directly. bind looks up ten
 * child ids in a fixed order and either builds the binding with all of them or throws on the first
 * id that is absent, so a constructed instance never holds a missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Instances only hold views: every field is final and set once by the constructor, and the class
 * keeps no listeners or other state of its own.
 */
public final class LoginMailRegisterCodeLayoutBinding implements ViewBinding {
  /**
   * The root is stored apart from the children because bind casts the given view itself to this
   * type instead of finding it by id.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar accountMainHeader;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final Button loginMailRegAlreadyActive;

  @NonNull
  public final AppCompatEditText loginMailRegCode;

  @NonNull
  public final ImageView loginMailRegCodeClear;

  @NonNull
  public final Button loginMailRegCodeConfirm;

  @NonNull
  public final TextView loginMailRegCodeExit;

  @NonNull
  public final TextView loginMailRegCodeResend;

  @NonNull
  public final TextView loginMailRegCodeRestart;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each
   * argument was actually found, so a direct caller must pass matching views from this layout
   * itself.
   */
  public LoginMailRegisterCodeLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar accountMainHeader, @NonNull LinearLayout contentLayout,
      @NonNull TextView inputTipText, @NonNull Button loginMailRegAlreadyActive,
      @NonNull AppCompatEditText loginMailRegCode, @NonNull ImageView loginMailRegCodeClear,
      @NonNull Button loginMailRegCodeConfirm, @NonNull TextView loginMailRegCodeExit,
      @NonNull TextView loginMailRegCodeResend, @NonNull TextView loginMailRegCodeRestart) {
    this.rootView = rootView;
    this.accountMainHeader = accountMainHeader;
    this.contentLayout = contentLayout;
    this.inputTipText = inputTipText;
    this.loginMailRegAlreadyActive = loginMailRegAlreadyActive;
    this.loginMailRegCode = loginMailRegCode;
    this.loginMailRegCodeClear = loginMailRegCodeClear;
    this.loginMailRegCodeConfirm = loginMailRegCodeConfirm;
    this.loginMailRegCodeExit = loginMailRegCodeExit;
    this.loginMailRegCodeResend = loginMailRegCodeResend;
    this.loginMailRegCodeRestart = loginMailRegCodeRestart;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, so the caller
   * must supply params when it attaches the view.
   */
  @NonNull
  public static LoginMailRegisterCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than the
    // parent, while a non-null parent still supplies layout params. parent must be non-null
    // whenever attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.login_mail_register_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first and breaks out of this block on null, so control reaches the throw
    // below with id naming the first absent view in this order. For example, if content_layout and
    // input_tip_text are both absent, the message names content_layout.
    missingId: {
      id = R.id.account_main_header;
      // findChildViewById searches below rootView, not rootView itself, and returns null instead
      // of throwing when no view has the id.
      ZYTitleBar accountMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountMainHeader == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.input_tip_text;
      TextView inputTipText = ViewBindings.findChildViewById(rootView, id);
      if (inputTipText == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_already_active;
      Button loginMailRegAlreadyActive = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegAlreadyActive == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code;
      AppCompatEditText loginMailRegCode = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegCode == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code_clear;
      ImageView loginMailRegCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegCodeClear == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code_confirm;
      Button loginMailRegCodeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegCodeConfirm == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code_exit;
      TextView loginMailRegCodeExit = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegCodeExit == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code_resend;
      TextView loginMailRegCodeResend = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegCodeResend == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code_restart;
      TextView loginMailRegCodeRestart = ViewBindings.findChildViewById(rootView, id);
      if (loginMailRegCodeRestart == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the given
      // root is not a ZYShadowLinearLayout, because bind never checks the root's type.
      return new LoginMailRegisterCodeLayoutBinding((ZYShadowLinearLayout) rootView,
          accountMainHeader, contentLayout, inputTipText, loginMailRegAlreadyActive,
          loginMailRegCode, loginMailRegCodeClear, loginMailRegCodeConfirm,
          loginMailRegCodeExit, loginMailRegCodeResend, loginMailRegCodeRestart);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message, and
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
