/*
 * Binds R.layout.app_lock_set_password: inflate builds the tree and passes its root to bind, which
 * finds four required children by ID and stores them beside the LinearLayout root in final fields.
 * Binding stops at the first absent child with a NullPointerException naming its ID, so a holder
 * returned by bind carries no null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.applock.LocusPassWordView;
import com.torbedor.read.R;

public final class AppLockSetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackAppLock;

  @NonNull
  public final LocusPassWordView mLocusPassWordView;

  @NonNull
  public final TextView tvLocusRemind;

  @NonNull
  public final TextView tvResetPassword;

  public AppLockSetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackAppLock, @NonNull LocusPassWordView mLocusPassWordView,
      @NonNull TextView tvLocusRemind, @NonNull TextView tvResetPassword) {
    this.rootView = rootView;
    this.ivBackAppLock = ivBackAppLock;
    this.mLocusPassWordView = mLocusPassWordView;
    this.tvLocusRemind = tvLocusRemind;
    this.tvResetPassword = tvResetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and its XML layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_lock_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockSetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first failure ends the block, so when several views are
    // absent only the earliest in this order is named.
    missingId: {
      id = R.id.iv_back_app_lock;
      ImageView ivBackAppLock = ViewBindings.findChildViewById(rootView, id);
      if (ivBackAppLock == null) {
        break missingId;
      }

      id = R.id.mLocusPassWordView;
      LocusPassWordView mLocusPassWordView = ViewBindings.findChildViewById(rootView, id);
      if (mLocusPassWordView == null) {
        break missingId;
      }

      id = R.id.tv_locus_remind;
      TextView tvLocusRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvLocusRemind == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found; a root of another
      // type throws ClassCastException here.
      return new AppLockSetPasswordBinding((LinearLayout) rootView, ivBackAppLock,
          mLocusPassWordView, tvLocusRemind, tvResetPassword);
    }
    // id holds whichever ID failed: if only tv_reset_password is absent, the first three lookups
    // pass and getResourceName yields a name ending in ":id/tv_reset_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
