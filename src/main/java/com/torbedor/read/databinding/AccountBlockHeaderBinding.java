/*
 * Binds the account_block_header layout: a RelativeLayout root holding left and middle text views,
 * both exposed as typed fields. inflate hands the inflated tree to bind. bind looks up
 * account_block_header_left and then account_block_header_middle, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class AccountBlockHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView accountBlockHeaderLeft;

  @NonNull
  public final TextView accountBlockHeaderMiddle;

  /**
   * Fields are filled directly from the arguments, so a binding built here without bind may hold
   * nulls despite the annotations.
   */
  public AccountBlockHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountBlockHeaderLeft, @NonNull TextView accountBlockHeaderMiddle) {
    this.rootView = rootView;
    this.accountBlockHeaderLeft = accountBlockHeaderLeft;
    this.accountBlockHeaderMiddle = accountBlockHeaderMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; when attachToParent is true the addView call does
    // it, and a null parent then throws.
    View root = inflater.inflate(R.layout.account_block_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_block_header_left;
      TextView accountBlockHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockHeaderLeft == null) {
        break missingId;
      }

      id = R.id.account_block_header_middle;
      TextView accountBlockHeaderMiddle = ViewBindings.findChildViewById(rootView, id);
      if (accountBlockHeaderMiddle == null) {
        break missingId;
      }

      // Both lookups succeeded; casting rootView to RelativeLayout throws ClassCastException for
      // any other root type.
      return new AccountBlockHeaderBinding((RelativeLayout) rootView, accountBlockHeaderLeft,
          accountBlockHeaderMiddle);
    }
    // Reached only through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
