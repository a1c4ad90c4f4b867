/*
 * Binds the account_block_password_change_by_old layout's views to typed fields so callers can
 * reach them without repeated lookups. Both inflate overloads inflate the layout and pass the root
 * to bind. bind resolves the five child views in a fixed order and builds the instance, and it can
 * also be called directly on a view inflated elsewhere. After construction an instance only holds
 * final references and does no further work.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class AccountBlockPasswordChangeByOldBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, narrowed to RelativeLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView accountBlockPasswordChangeErrormsg;

  @NonNull
  public final EditText accountBlockPasswordChangeNewpwd;

  @NonNull
  public final EditText accountBlockPasswordChangeOldpwd;

  @NonNull
  public final TextView accountBlockPasswordChangePwdByPhone;

  @NonNull
  public final Button accountBlockPasswordChangeSubmit;

  public AccountBlockPasswordChangeByOldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountBlockPasswordChangeErrormsg,
      @NonNull EditText accountBlockPasswordChangeNewpwd,
      @NonNull EditText accountBlockPasswordChangeOldpwd,
      @NonNull TextView accountBlockPasswordChangePwdByPhone,
      @NonNull Button accountBlockPasswordChangeSubmit) {
    this.rootView = rootView;
    this.accountBlockPasswordChangeErrormsg = accountBlockPasswordChangeErrormsg;
    this.accountBlockPasswordChangeNewpwd = accountBlockPasswordChangeNewpwd;
    this.accountBlockPasswordChangeOldpwd = accountBlockPasswordChangeOldpwd;
    this.accountBlockPasswordChangePwdByPhone = accountBlockPasswordChangePwdByPhone;
    this.accountBlockPasswordChangeSubmit = accountBlockPasswordChangeSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockPasswordChangeByOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to build layout params
    // from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot forced to false, so a non-null parent still supplies layout params
   * for the root, then adds the root itself only when asked. Passing true with a null parent fails
   * at addView with a NullPointerException.
   */
  @NonNull
  public static AccountBlockPasswordChangeByOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_block_password_change_by_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPasswordChangeByOldBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the resource that was
    // not found, so only a full run of successful lookups reaches the return inside.
    missingId: {
      id = R.id.account_block_password_change_errormsg;
      // The result is cast to the declared type, so a view that has this id but a different class
      // throws ClassCastException rather than reaching the missing-id report.
      TextView accountBlockPasswordChangeErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPasswordChangeErrormsg == null) {
        break missingId;
      }

      id = R.id.account_block_password_change_newpwd;
      EditText accountBlockPasswordChangeNewpwd = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPasswordChangeNewpwd == null) {
        break missingId;
      }

      id = R.id.account_block_password_change_oldpwd;
      EditText accountBlockPasswordChangeOldpwd = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPasswordChangeOldpwd == null) {
        break missingId;
      }

      id = R.id.account_block_password_change_pwd_by_phone;
      TextView accountBlockPasswordChangePwdByPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPasswordChangePwdByPhone == null) {
        break missingId;
      }

      id = R.id.account_block_password_change_submit;
      Button accountBlockPasswordChangeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPasswordChangeSubmit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, so any other root type throws
      // ClassCastException here even after every child was found.
      return new AccountBlockPasswordChangeByOldBinding((RelativeLayout) rootView,
          accountBlockPasswordChangeErrormsg, accountBlockPasswordChangeNewpwd,
          accountBlockPasswordChangeOldpwd, accountBlockPasswordChangePwdByPhone,
          accountBlockPasswordChangeSubmit);
    }
    // For example, if the newpwd lookup fails, id is R.id.account_block_password_change_newpwd and
    // the message names that resource, and the oldpwd, pwd_by_phone and submit lookups are never
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
