/*
 * Binds the account_block_zhangyueid_login layout's five child views and its LinearLayout root to
 * typed final fields. Both inflate overloads inflate the layout and forward the root to bind,
 * which can also be called directly on an already inflated view. bind resolves the children in the
 * order errormsg, forget, name, password, submit, and it builds the instance only when all five
 * are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class AccountBlockZhangyueidLoginBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountBlockZhangyueidLoginErrormsg;

  @NonNull
  public final TextView accountBlockZhangyueidLoginForget;

  @NonNull
  public final EditText accountBlockZhangyueidLoginName;

  @NonNull
  public final EditText accountBlockZhangyueidLoginPassword;

  @NonNull
  public final Button accountBlockZhangyueidLoginSubmit;

  public AccountBlockZhangyueidLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountBlockZhangyueidLoginErrormsg,
      @NonNull TextView accountBlockZhangyueidLoginForget,
      @NonNull EditText accountBlockZhangyueidLoginName,
      @NonNull EditText accountBlockZhangyueidLoginPassword,
      @NonNull Button accountBlockZhangyueidLoginSubmit) {
    this.rootView = rootView;
    this.accountBlockZhangyueidLoginErrormsg = accountBlockZhangyueidLoginErrormsg;
    this.accountBlockZhangyueidLoginForget = accountBlockZhangyueidLoginForget;
    this.accountBlockZhangyueidLoginName = accountBlockZhangyueidLoginName;
    this.accountBlockZhangyueidLoginPassword = accountBlockZhangyueidLoginPassword;
    this.accountBlockZhangyueidLoginSubmit = accountBlockZhangyueidLoginSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and without layout params from
   * a parent.
   */
  @NonNull
  public static AccountBlockZhangyueidLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockZhangyueidLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent, if any, only supplies layout params. The next
    // lines add the root when attachToParent is true, and that fails with NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.account_block_zhangyueid_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockZhangyueidLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A null from any lookup breaks out here with id still holding the id that failed, and the
    // code after the block reports it.
    missingId: {
      id = R.id.account_block_zhangyueid_login_errormsg;
      // The found view is cast to TextView on assignment, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      TextView accountBlockZhangyueidLoginErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockZhangyueidLoginErrormsg == null) {
        break missingId;
      }

      id = R.id.account_block_zhangyueid_login_forget;
      TextView accountBlockZhangyueidLoginForget = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockZhangyueidLoginForget == null) {
        break missingId;
      }

      id = R.id.account_block_zhangyueid_login_name;
      EditText accountBlockZhangyueidLoginName = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockZhangyueidLoginName == null) {
        break missingId;
      }

      id = R.id.account_block_zhangyueid_login_password;
      EditText accountBlockZhangyueidLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockZhangyueidLoginPassword == null) {
        break missingId;
      }

      id = R.id.account_block_zhangyueid_login_submit;
      Button accountBlockZhangyueidLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockZhangyueidLoginSubmit == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed. The cast then requires a LinearLayout root
      // and throws ClassCastException for any other type.
      return new AccountBlockZhangyueidLoginBinding((LinearLayout) rootView,
          accountBlockZhangyueidLoginErrormsg, accountBlockZhangyueidLoginForget,
          accountBlockZhangyueidLoginName, accountBlockZhangyueidLoginPassword,
          accountBlockZhangyueidLoginSubmit);
    }
    // For example, if forget is absent, errormsg has already been found, id is
    // R.id.account_block_zhangyueid_login_forget and the message names it. The name, password and
    // submit lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
