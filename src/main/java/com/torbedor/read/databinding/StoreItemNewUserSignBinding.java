/*
 * Creates the view binding for the store_item_new_user_sign layout: a LinearLayout root with a
 * header ConstraintLayout, a decor AppCompatImageView and three AppCompatTextViews, one of them
 * the check-in control. inflate inflates the layout and passes the result to bind, which finds the
 * five children by id in a fixed order. If one is absent, bind throws a NullPointerException
 * naming it, so a binding it returns has all five children found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreItemNewUserSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The check-in control is an AppCompatTextView, not a Button class; anything setting it up has
   * to use it as that type.
   */
  @NonNull
  public final AppCompatTextView btnCheckIn;

  @NonNull
  public final ConstraintLayout clHeaderSign;

  @NonNull
  public final AppCompatImageView ivSignDecor;

  @NonNull
  public final AppCompatTextView tvCheckInLabel;

  @NonNull
  public final AppCompatTextView tvCheckRewards;

  public StoreItemNewUserSignBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCheckIn, @NonNull ConstraintLayout clHeaderSign,
      @NonNull AppCompatImageView ivSignDecor, @NonNull AppCompatTextView tvCheckInLabel,
      @NonNull AppCompatTextView tvCheckRewards) {
    this.root = rootView;
    this.btnCheckIn = btnCheckIn;
    this.clHeaderSign = clHeaderSign;
    this.ivSignDecor = ivSignDecor;
    this.tvCheckInLabel = tvCheckInLabel;
    this.tvCheckRewards = tvCheckRewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemNewUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the root's layout attributes take effect only once it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNewUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives matching layout params; the manual addView then needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.store_item_new_user_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserSignBinding bind(@NonNull View rootView) {
    int id;
    // id records the id under search before each lookup, so the break carries the missing one; for
    // example, if only tv_check_rewards is absent, the first four pass and id ends there.
    missingId: {
      id = R.id.btn_check_in;
      AppCompatTextView btnCheckIn = ViewBindings.findChildViewById(rootView, R.id.btn_check_in);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.cl_header_sign;
      // The header must really be a ConstraintLayout; another class under cl_header_sign throws
      // ClassCastException at this assignment instead of taking the break.
      ConstraintLayout clHeaderSign = ViewBindings.findChildViewById(rootView, R.id.cl_header_sign);
      if (clHeaderSign == null) {
        break missingId;
      }

      id = R.id.iv_sign_decor;
      AppCompatImageView ivSignDecor = ViewBindings.findChildViewById(rootView, R.id.iv_sign_decor);
      if (ivSignDecor == null) {
        break missingId;
      }

      id = R.id.tv_check_in_label;
      AppCompatTextView tvCheckInLabel = ViewBindings.findChildViewById(rootView, R.id.tv_check_in_label);
      if (tvCheckInLabel == null) {
        break missingId;
      }

      id = R.id.tv_check_rewards;
      AppCompatTextView tvCheckRewards = ViewBindings.findChildViewById(rootView, R.id.tv_check_rewards);
      if (tvCheckRewards == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new StoreItemNewUserSignBinding((LinearLayout) rootView, btnCheckIn, clHeaderSign,
          ivSignDecor, tvCheckInLabel, tvCheckRewards);
    }
    // Reached only by a break; getResourceName turns the int into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
