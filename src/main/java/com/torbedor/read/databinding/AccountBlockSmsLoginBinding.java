/*
 * Binds the account_block_sms_login layout to a holder with final fields for its RelativeLayout
 * root, a skip TextView, two submit Buttons and a LinearLayout. Both inflate overloads lead into
 * bind. bind looks up each child once, so callers can read the fields instead of calling
 * findViewById again.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockSmsLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView accountBlockSmsLoginSkip;

  @NonNull
  public final Button accountBlockSmsOtherloginSubmit;

  @NonNull
  public final Button accountBlockSmsSmsloginSubmit;

  @NonNull
  public final LinearLayout layoutLogin;

  public AccountBlockSmsLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountBlockSmsLoginSkip, @NonNull Button accountBlockSmsOtherloginSubmit,
      @NonNull Button accountBlockSmsSmsloginSubmit, @NonNull LinearLayout layoutLogin) {
    this.rootView = rootView;
    this.accountBlockSmsLoginSkip = accountBlockSmsLoginSkip;
    this.accountBlockSmsOtherloginSubmit = accountBlockSmsOtherloginSubmit;
    this.accountBlockSmsSmsloginSubmit = accountBlockSmsSmsloginSubmit;
    this.layoutLogin = layoutLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params and the returned view
    // is the layout root, not the parent. Attaching afterwards is done by hand. If attachToParent
    // is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.account_block_sms_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockSmsLoginBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup stores its id and field name before searching, so a break leaves missingId
    // naming the first absent view. For example, if the skip view and the otherlogin button exist
    // but the smslogin button does not, the message ends with accountBlockSmsSmsloginSubmit.
    missingId: {
      id = R.id.account_block_sms_login_skip;
      missingId = "accountBlockSmsLoginSkip";
      TextView accountBlockSmsLoginSkip = rootView.findViewById(id);
      if (accountBlockSmsLoginSkip == null) {
        break missingId;
      }

      id = R.id.account_block_sms_otherlogin_submit;
      missingId = "accountBlockSmsOtherloginSubmit";
      Button accountBlockSmsOtherloginSubmit = rootView.findViewById(id);
      if (accountBlockSmsOtherloginSubmit == null) {
        break missingId;
      }

      id = R.id.account_block_sms_smslogin_submit;
      missingId = "accountBlockSmsSmsloginSubmit";
      Button accountBlockSmsSmsloginSubmit = rootView.findViewById(id);
      if (accountBlockSmsSmsloginSubmit == null) {
        break missingId;
      }

      id = R.id.layout_login;
      missingId = "layoutLogin";
      LinearLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout. Any other view type throws
      // ClassCastException, even when all four children were found.
      return new AccountBlockSmsLoginBinding((RelativeLayout) rootView, accountBlockSmsLoginSkip,
          accountBlockSmsOtherloginSubmit, accountBlockSmsSmsloginSubmit, layoutLogin);
    }
    // This line is reached only through a break, so a binding is never built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
