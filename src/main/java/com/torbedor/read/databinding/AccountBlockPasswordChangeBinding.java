/*
 * Binds the account_block_password_change layout, exposing its LinearLayout root plus an
 * error-message TextView, an EditText and a submit Button. inflate builds the tree from the layout
 * resource and passes it to bind, which resolves the three children by id in order. If any is
 * absent, bind stops at the first one and throws a NullPointerException whose message carries that
 * id's resource name. Otherwise it returns a binding holding all four views.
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

public final class AccountBlockPasswordChangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountBlockPasswordChangeErrormsg;

  @NonNull
  public final EditText accountBlockPasswordChangeOldpwd;

  @NonNull
  public final Button accountBlockPasswordChangeSubmit;

  /**
   * No checks here; argument order matches the field order and the lookup order in bind.
   */
  public AccountBlockPasswordChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountBlockPasswordChangeErrormsg,
      @NonNull EditText accountBlockPasswordChangeOldpwd,
      @NonNull Button accountBlockPasswordChangeSubmit) {
    this.rootView = rootView;
    this.accountBlockPasswordChangeErrormsg = accountBlockPasswordChangeErrormsg;
    this.accountBlockPasswordChangeOldpwd = accountBlockPasswordChangeOldpwd;
    this.accountBlockPasswordChangeSubmit = accountBlockPasswordChangeSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because no parent is passed and attaching is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; the addView below does, and it fails with a
    // NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.account_block_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPasswordChangeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, when the errormsg view is present but the oldpwd EditText is not, the second
    // break fires with id set to R.id.account_block_password_change_oldpwd.
    missingId: {
      id = R.id.account_block_password_change_errormsg;
      TextView accountBlockPasswordChangeErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPasswordChangeErrormsg == null) {
        break missingId;
      }

      id = R.id.account_block_password_change_oldpwd;
      EditText accountBlockPasswordChangeOldpwd = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPasswordChangeOldpwd == null) {
        break missingId;
      }

      id = R.id.account_block_password_change_submit;
      Button accountBlockPasswordChangeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPasswordChangeSubmit == null) {
        break missingId;
      }

      return new AccountBlockPasswordChangeBinding((LinearLayout) rootView,
          accountBlockPasswordChangeErrormsg, accountBlockPasswordChangeOldpwd,
          accountBlockPasswordChangeSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
