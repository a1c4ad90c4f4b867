/*
 * Binds the account_block_phonenum_login layout's twelve child views, plus its RelativeLayout
 * root, to typed final fields. Callers either inflate the layout through one of the inflate
 * overloads, which forward the root to bind, or call bind on a root they already hold. bind looks
 * the children up one at a time in a fixed order and builds the instance only when every lookup
 * succeeds. Otherwise it throws at the first gap, naming the missing resource. The class keeps no
 * other state, and the fields never change after the constructor runs.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * The field set mirrors the child ids that bind requires, so adding or removing a required id
 * means changing the fields, the constructor parameters and the lookup sequence together, keeping
 * their order aligned.
 */
public final class AccountBlockPhonenumLoginBinding implements ViewBinding {
  /**
   * Holds the same object given to bind, narrowed to RelativeLayout, and serves as getRoot's
   * return value.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView accountBlockPhonenumLoginChangepwdPwd;

  @NonNull
  public final TextView accountBlockPhonenumLoginErrormsg;

  @NonNull
  public final TextView accountBlockPhonenumLoginGetPassword;

  /**
   * These four fields are typed as LinearLayout, so the matching ids in the layout must be on
   * LinearLayout views or bind's casts fail.
   */
  @NonNull
  public final LinearLayout accountBlockPhonenumLoginLayoutNameinput;

  @NonNull
  public final LinearLayout accountBlockPhonenumLoginLayoutPasswordinput;

  @NonNull
  public final LinearLayout accountBlockPhonenumLoginLayoutPcode;

  @NonNull
  public final LinearLayout accountBlockPhonenumLoginLayoutTips;

  @NonNull
  public final EditText accountBlockPhonenumLoginName;

  @NonNull
  public final EditText accountBlockPhonenumLoginPassword;

  @NonNull
  public final TextView accountBlockPhonenumLoginPasswordTitle;

  @NonNull
  public final TextView accountBlockPhonenumLoginSendmsg;

  @NonNull
  public final Button accountBlockPhonenumLoginSubmit;

  /**
   * Assigns each argument to its field without checks. The non-null guarantee comes from bind,
   * which only calls this once all twelve lookups have returned views.
   */
  public AccountBlockPhonenumLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountBlockPhonenumLoginChangepwdPwd,
      @NonNull TextView accountBlockPhonenumLoginErrormsg,
      @NonNull TextView accountBlockPhonenumLoginGetPassword,
      @NonNull LinearLayout accountBlockPhonenumLoginLayoutNameinput,
      @NonNull LinearLayout accountBlockPhonenumLoginLayoutPasswordinput,
      @NonNull LinearLayout accountBlockPhonenumLoginLayoutPcode,
      @NonNull LinearLayout accountBlockPhonenumLoginLayoutTips,
      @NonNull EditText accountBlockPhonenumLoginName,
      @NonNull EditText accountBlockPhonenumLoginPassword,
      @NonNull TextView accountBlockPhonenumLoginPasswordTitle,
      @NonNull TextView accountBlockPhonenumLoginSendmsg,
      @NonNull Button accountBlockPhonenumLoginSubmit) {
    this.rootView = rootView;
    this.accountBlockPhonenumLoginChangepwdPwd = accountBlockPhonenumLoginChangepwdPwd;
    this.accountBlockPhonenumLoginErrormsg = accountBlockPhonenumLoginErrormsg;
    this.accountBlockPhonenumLoginGetPassword = accountBlockPhonenumLoginGetPassword;
    this.accountBlockPhonenumLoginLayoutNameinput = accountBlockPhonenumLoginLayoutNameinput;
    this.accountBlockPhonenumLoginLayoutPasswordinput = accountBlockPhonenumLoginLayoutPasswordinput;
    this.accountBlockPhonenumLoginLayoutPcode = accountBlockPhonenumLoginLayoutPcode;
    this.accountBlockPhonenumLoginLayoutTips = accountBlockPhonenumLoginLayoutTips;
    this.accountBlockPhonenumLoginName = accountBlockPhonenumLoginName;
    this.accountBlockPhonenumLoginPassword = accountBlockPhonenumLoginPassword;
    this.accountBlockPhonenumLoginPasswordTitle = accountBlockPhonenumLoginPasswordTitle;
    this.accountBlockPhonenumLoginSendmsg = accountBlockPhonenumLoginSendmsg;
    this.accountBlockPhonenumLoginSubmit = accountBlockPhonenumLoginSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent. The root is then left detached and gets no layout
   * params derived from a parent.
   */
  @NonNull
  public static AccountBlockPhonenumLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPhonenumLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the parent is used only to build the root's
    // layout params. Attaching happens on the next lines, which lets the same root then be handed
    // to bind in either case.
    View root = inflater.inflate(R.layout.account_block_phonenum_login, parent, false);
    // addView is only reached when attachToParent is true, and a null parent with true throws
    // NullPointerException here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPhonenumLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every lookup that returns null breaks out of this block, leaving id set to the resource that
    // was being looked up, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.account_block_phonenum_login_changepwd_pwd;
      // The assignment casts the found view to TextView, so a view with this id but another class
      // throws ClassCastException instead of the missing-view error.
      TextView accountBlockPhonenumLoginChangepwdPwd = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginChangepwdPwd == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_errormsg;
      TextView accountBlockPhonenumLoginErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginErrormsg == null) {
        break missingId;
      }

      // This resource id mixes camel case into its name, and
      // R.id.account_block_phonenum_login_getPassword must match the layout exactly, or this
      // lookup returns null and bind stops here.
      id = R.id.account_block_phonenum_login_getPassword;
      TextView accountBlockPhonenumLoginGetPassword = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginGetPassword == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_layout_nameinput;
      LinearLayout accountBlockPhonenumLoginLayoutNameinput = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginLayoutNameinput == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_layout_passwordinput;
      LinearLayout accountBlockPhonenumLoginLayoutPasswordinput = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginLayoutPasswordinput == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_layout_pcode;
      LinearLayout accountBlockPhonenumLoginLayoutPcode = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginLayoutPcode == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_layout_tips;
      LinearLayout accountBlockPhonenumLoginLayoutTips = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginLayoutTips == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_name;
      EditText accountBlockPhonenumLoginName = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginName == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_password;
      EditText accountBlockPhonenumLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginPassword == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_password_title;
      TextView accountBlockPhonenumLoginPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginPasswordTitle == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_sendmsg;
      TextView accountBlockPhonenumLoginSendmsg = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginSendmsg == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_login_submit;
      Button accountBlockPhonenumLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumLoginSubmit == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The cast then demands that the root be a
      // RelativeLayout, and any other root type throws ClassCastException.
      return new AccountBlockPhonenumLoginBinding((RelativeLayout) rootView,
          accountBlockPhonenumLoginChangepwdPwd, accountBlockPhonenumLoginErrormsg,
          accountBlockPhonenumLoginGetPassword, accountBlockPhonenumLoginLayoutNameinput,
          accountBlockPhonenumLoginLayoutPasswordinput, accountBlockPhonenumLoginLayoutPcode,
          accountBlockPhonenumLoginLayoutTips, accountBlockPhonenumLoginName,
          accountBlockPhonenumLoginPassword, accountBlockPhonenumLoginPasswordTitle,
          accountBlockPhonenumLoginSendmsg, accountBlockPhonenumLoginSubmit);
    }
    // For example, if the first six lookups succeed but layout_tips is absent, id is
    // R.id.account_block_phonenum_login_layout_tips and only that name is reported. The name,
    // password, password_title, sendmsg and submit lookups are skipped, so further gaps surface
    // only on later runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
