/*
 * Binds the app lock main layout: inflate builds the tree from R.layout.app_lock_main and hands
 * its root to bind, which looks up four required child views by ID and keeps them, with the
 * LinearLayout root, in final fields. bind also works on a tree inflated elsewhere. An absent
 * child makes bind throw a NullPointerException naming that ID.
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

public final class AppLockMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView ivBackAppLock;

  @NonNull
  public final LocusPassWordView mLocusPassWordView;

  @NonNull
  public final TextView tvLocusRemind;

  public AppLockMainBinding(@NonNull LinearLayout rootView, @NonNull TextView forgetPassword,
      @NonNull ImageView ivBackAppLock, @NonNull LocusPassWordView mLocusPassWordView,
      @NonNull TextView tvLocusRemind) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.ivBackAppLock = ivBackAppLock;
    this.mLocusPassWordView = mLocusPassWordView;
    this.tvLocusRemind = tvLocusRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, not parent; parent
    // is still passed so the root gets layout params for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.app_lock_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.forgetPassword;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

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

      return new AppLockMainBinding((LinearLayout) rootView, forgetPassword, ivBackAppLock,
          mLocusPassWordView, tvLocusRemind);
    }
    // Reached only by a break, with id still holding the failed ID: if tv_locus_remind is absent,
    // the first three lookups pass and the message ends with ":id/tv_locus_remind".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
