/*
 * Binds the dialog_first_recharge layout, a ConstraintLayout root with a single ImageView. inflate
 * inflates the layout and passes the root to bind, which finds the image or throws a
 * NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogFirstRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  public DialogFirstRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a caller-requested attach
    // happens separately.
    View root = inflater.inflate(R.layout.dialog_first_recharge, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeBinding bind(@NonNull View rootView) {
    int id = R.id.iv_bg;
    ImageView ivBg = rootView.findViewById(id);
    // Only one lookup is made, so on failure the error always names ivBg.
    if (ivBg == null) {
      String missingId = "ivBg";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The ConstraintLayout cast requires the inflated or supplied root to be that class.
    return new DialogFirstRechargeBinding((ConstraintLayout) rootView, ivBg);
  }
}
