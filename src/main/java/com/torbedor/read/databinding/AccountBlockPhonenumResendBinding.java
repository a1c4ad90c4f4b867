/*
 * Binds the account_block_phonenum_resend layout, a LinearLayout root with two LinearLayout
 * children, to typed fields. The inflate overloads inflate the layout and pass the root to bind,
 * which looks up the phone child and then the sms child before building the instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class AccountBlockPhonenumResendBinding implements ViewBinding {
  /**
   * This is the view given to bind, narrowed to LinearLayout and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountBlockPhonenumResendPhone;

  @NonNull
  public final LinearLayout accountBlockPhonenumResendSms;

  public AccountBlockPhonenumResendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountBlockPhonenumResendPhone,
      @NonNull LinearLayout accountBlockPhonenumResendSms) {
    this.rootView = rootView;
    this.accountBlockPhonenumResendPhone = accountBlockPhonenumResendPhone;
    this.accountBlockPhonenumResendSms = accountBlockPhonenumResendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockPhonenumResendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPhonenumResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so a non-null parent only shapes the root's layout params. The
    // root is added to the parent below only when attachToParent is true, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.account_block_phonenum_resend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPhonenumResendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If either lookup returns null, control leaves this block with id naming that resource. For
    // example, a missing sms child yields a message naming R.id.account_block_phonenum_resend_sms.
    missingId: {
      id = R.id.account_block_phonenum_resend_phone;
      LinearLayout accountBlockPhonenumResendPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumResendPhone == null) {
        break missingId;
      }

      id = R.id.account_block_phonenum_resend_sms;
      LinearLayout accountBlockPhonenumResendSms = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockPhonenumResendSms == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and a different root type throws
      // ClassCastException after both children were found.
      return new AccountBlockPhonenumResendBinding((LinearLayout) rootView,
          accountBlockPhonenumResendPhone, accountBlockPhonenumResendSms);
    }
    // The message is built from the resource name rather than the raw integer id, so the failing
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
