/*
 * Binds an overlay layout to typed fields: a lock image, a RechargePriceInfoView, a Space and
 * three plain views with mask ids. The inflate overloads build the layout detached, optionally
 * attach it, and pass the root to bind. bind finds all six children by id in a fixed order and
 * throws on the first that is missing. The root is cast to ConstraintLayout, so a root of another
 * type fails in bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargePriceInfoView;

public final class RechargePriceInfoInreadViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final RechargePriceInfoView rechargeView;

  /**
   * Typed as androidx.legacy.widget.Space rather than android.widget.Space, so the view at
   * space_id must be that class for bind to succeed.
   */
  @NonNull
  public final Space spaceId;

  /**
   * The three mask fields are plain Views, so only View operations are available on them without a
   * cast.
   */
  @NonNull
  public final View vMask0;

  @NonNull
  public final View vMask1;

  @NonNull
  public final View vMaskNight;

  public RechargePriceInfoInreadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLock, @NonNull RechargePriceInfoView rechargeView,
      @NonNull Space spaceId, @NonNull View vMask0, @NonNull View vMask1,
      @NonNull View vMaskNight) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.rechargeView = rechargeView;
    this.spaceId = spaceId;
    this.vMask0 = vMask0;
    this.vMask1 = vMask1;
    this.vMaskNight = vMaskNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePriceInfoInreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePriceInfoInreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the root stays detached. Attaching happens only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.recharge_price_info_inread_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePriceInfoInreadViewBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id ahead of each lookup means that, after any break, id identifies the view that
    // was not found.
    missingId: {
      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.recharge_view;
      RechargePriceInfoView rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.space_id;
      Space spaceId = ViewBindings.findChildViewById(rootView, id);
      if (spaceId == null) {
        break missingId;
      }

      id = R.id.v_mask_0;
      View vMask0 = ViewBindings.findChildViewById(rootView, id);
      if (vMask0 == null) {
        break missingId;
      }

      id = R.id.v_mask_1;
      View vMask1 = ViewBindings.findChildViewById(rootView, id);
      if (vMask1 == null) {
        break missingId;
      }

      id = R.id.v_mask_night;
      View vMaskNight = ViewBindings.findChildViewById(rootView, id);
      if (vMaskNight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new RechargePriceInfoInreadViewBinding((ConstraintLayout) rootView, ivLock,
          rechargeView, spaceId, vMask0, vMask1, vMaskNight);
    }
    // Converts the missing numeric id into its resource name so the thrown message points to the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
