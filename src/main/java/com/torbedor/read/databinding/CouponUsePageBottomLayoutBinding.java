/*
 * Binds the coupon_use_page_bottom_layout layout, a LinearLayout root with one TextView. Both
 * inflate overloads end in bind, which looks up that TextView and either wraps it with the root or
 * throws a NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CouponUsePageBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView noUseCouponBtn;

  public CouponUsePageBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noUseCouponBtn) {
    this.rootView = rootView;
    this.noUseCouponBtn = noUseCouponBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponUsePageBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponUsePageBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root itself while still taking
    // layout params from parent.
    View root = inflater.inflate(R.layout.coupon_use_page_bottom_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponUsePageBottomLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.no_use_coupon_btn;
    TextView noUseCouponBtn = rootView.findViewById(id);
    // When the lookup fails, the exception message is "Missing required view with ID:
    // noUseCouponBtn".
    if (noUseCouponBtn == null) {
      String missingId = "noUseCouponBtn";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new CouponUsePageBottomLayoutBinding((LinearLayout) rootView, noUseCouponBtn);
  }
}
