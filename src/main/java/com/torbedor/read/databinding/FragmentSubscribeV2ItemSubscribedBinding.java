/*
 * Binds the fragment_subscribe_v2_item_subscribed layout: nine required children, among them a
 * ZYSwitch and two plain View fields, are found by id under the root and stored in final fields
 * alongside it. inflate creates the tree from the layout and delegates to bind, which is also the
 * entry point for a tree inflated elsewhere; the constructor only copies references. Field values
 * never change after construction, so one binding stays tied to the single view tree it was built
 * from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemSubscribedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBundle;

  /**
   * Declared as ZYSwitch, so the view under switch_notify must be that class or a subclass;
   * another type fails with ClassCastException at the lookup assignment in bind, not with the
   * missing-view message.
   */
  @NonNull
  public final ZYSwitch switchNotify;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvDescNotify;

  @NonNull
  public final AppCompatTextView tvExpireDate;

  @NonNull
  public final AppCompatTextView tvReceivedOn;

  @NonNull
  public final AppCompatTextView tvVouchers;

  /**
   * Held as plain View, so any widget declared under v_line_1 satisfies the lookup.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  public FragmentSubscribeV2ItemSubscribedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBundle, @NonNull ZYSwitch switchNotify,
      @NonNull AppCompatTextView tvCoins, @NonNull AppCompatTextView tvDescNotify,
      @NonNull AppCompatTextView tvExpireDate, @NonNull AppCompatTextView tvReceivedOn,
      @NonNull AppCompatTextView tvVouchers, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivBundle = ivBundle;
    this.switchNotify = switchNotify;
    this.tvCoins = tvCoins;
    this.tvDescNotify = tvDescNotify;
    this.tvExpireDate = tvExpireDate;
    this.tvReceivedOn = tvReceivedOn;
    this.tvVouchers = tvVouchers;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2ItemSubscribedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2ItemSubscribedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent while
    // addView below does the single attach; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2ItemSubscribedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in constructor-argument order and the first null ends the block, so later views
    // are not searched and only the first absent id is reported.
    missingId: {
      id = R.id.iv_bundle;
      AppCompatImageView ivBundle = ViewBindings.findChildViewById(rootView, id);
      if (ivBundle == null) {
        break missingId;
      }

      id = R.id.switch_notify;
      ZYSwitch switchNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchNotify == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_desc_notify;
      AppCompatTextView tvDescNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNotify == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      AppCompatTextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_received_on;
      AppCompatTextView tvReceivedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedOn == null) {
        break missingId;
      }

      id = R.id.tv_vouchers;
      AppCompatTextView tvVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvVouchers == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what keeps every @NonNull
      // field true.
      return new FragmentSubscribeV2ItemSubscribedBinding((ConstraintLayout) rootView, ivBundle,
          switchNotify, tvCoins, tvDescNotify, tvExpireDate, tvReceivedOn, tvVouchers, vLine1,
          vLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
