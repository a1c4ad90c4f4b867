/*
 * Binds sign_tocharge_layout, whose LinearLayout root holds a close ImageView and a TextView.
 * inflate builds the tree, attaches it only on request, and passes the root to bind. bind finds
 * both children in order and throws, naming the first one that is absent.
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

import com.torbedor.read.R;

public final class SignTochargeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView signGiftClose;

  @NonNull
  public final TextView signToCharge;

  public SignTochargeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView signGiftClose, @NonNull TextView signToCharge) {
    this.rootView = rootView;
    this.signGiftClose = signGiftClose;
    this.signToCharge = signToCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignTochargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignTochargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the parent only shapes layout params here.
    View root = inflater.inflate(R.layout.sign_tocharge_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignTochargeLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.sign_gift_close;
      ImageView signGiftClose = ViewBindings.findChildViewById(rootView, id);
      if (signGiftClose == null) {
        break missingId;
      }

      id = R.id.sign_to_charge;
      TextView signToCharge = ViewBindings.findChildViewById(rootView, id);
      if (signToCharge == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new SignTochargeLayoutBinding((LinearLayout) rootView, signGiftClose, signToCharge);
    }
    // If sign_gift_close is missing, id still holds it and sign_to_charge is never checked, so the
    // message names only sign_gift_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
