/*
 * Wraps the login_mail_forget_pwd_layout resource, a ScrollView root holding one Button and three
 * TextViews. bind finds each of them by id and stores it in a final field. inflate produces the
 * view tree and hands it to bind, so either path yields a binding only when all four children
 * exist and the root is a ScrollView. The class keeps no other state, and getRoot returns the
 * stored root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class LoginMailForgetPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView forgetPwdActiveTip;

  @NonNull
  public final Button loginMailForgetPwdConfirm;

  @NonNull
  public final TextView loginMailForgetPwdResend;

  @NonNull
  public final TextView loginMailForgetPwdRestart;

  /**
   * Public constructor for views that were already found; unlike bind, it checks nothing.
   */
  public LoginMailForgetPwdLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView forgetPwdActiveTip, @NonNull Button loginMailForgetPwdConfirm,
      @NonNull TextView loginMailForgetPwdResend, @NonNull TextView loginMailForgetPwdRestart) {
    this.rootView = rootView;
    this.forgetPwdActiveTip = forgetPwdActiveTip;
    this.loginMailForgetPwdConfirm = loginMailForgetPwdConfirm;
    this.loginMailForgetPwdResend = loginMailForgetPwdResend;
    this.loginMailForgetPwdRestart = loginMailForgetPwdRestart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects,
    // while the parent can still supply layout params.
    View root = inflater.inflate(R.layout.login_mail_forget_pwd_layout, parent, false);
    // A null parent combined with attachToParent true throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // findChildViewById searches below rootView. A break leaves id at the failing lookup; if
    // forget_pwd_active_tip is missing, the error names it no matter which later children exist.
    missingId: {
      id = R.id.forget_pwd_active_tip;
      TextView forgetPwdActiveTip = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdActiveTip == null) {
        break missingId;
      }

      id = R.id.login_mail_forget_pwd_confirm;
      Button loginMailForgetPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginMailForgetPwdConfirm == null) {
        break missingId;
      }

      id = R.id.login_mail_forget_pwd_resend;
      TextView loginMailForgetPwdResend = ViewBindings.findChildViewById(rootView, id);
      if (loginMailForgetPwdResend == null) {
        break missingId;
      }

      id = R.id.login_mail_forget_pwd_restart;
      TextView loginMailForgetPwdRestart = ViewBindings.findChildViewById(rootView, id);
      if (loginMailForgetPwdRestart == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException after
      // all the lookups succeed.
      return new LoginMailForgetPwdLayoutBinding((ScrollView) rootView, forgetPwdActiveTip,
          loginMailForgetPwdConfirm, loginMailForgetPwdResend, loginMailForgetPwdRestart);
    }
    // getResourceName turns the numeric id of the first missing child into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
