/*
 * Inflates the in-read batch order layout and keeps typed references to its ConstraintLayout root,
 * a BatchBuyViewV2, a lock image, a Space and three plain View fields. inflate leads to bind,
 * which resolves six children by id in a fixed order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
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
import com.torbedor.read.kt.batchBuyView.BatchBuyViewV2;

public final class BatchOrderInreadViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BatchBuyViewV2 batchBuyView;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final Space spaceId;

  @NonNull
  public final View vMask0;

  @NonNull
  public final View vMask1;

  @NonNull
  public final View vMaskNight;

  public BatchOrderInreadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatchBuyViewV2 batchBuyView, @NonNull AppCompatImageView ivLock,
      @NonNull Space spaceId, @NonNull View vMask0, @NonNull View vMask1,
      @NonNull View vMaskNight) {
    this.rootView = rootView;
    this.batchBuyView = batchBuyView;
    this.ivLock = ivLock;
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
  public static BatchOrderInreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchOrderInreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root by hand keeps the returned root
    // identical in both cases, so bind always sees this layout's root.
    View root = inflater.inflate(R.layout.batch_order_inread_view, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchOrderInreadViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // id is updated before every lookup, so the break target knows which view was absent; if
    // v_mask_0 and v_mask_night are both missing, the message names v_mask_0 because it is looked
    // up first.
    missingId: {
      id = R.id.batch_buy_view;
      BatchBuyViewV2 batchBuyView = ViewBindings.findChildViewById(rootView, R.id.batch_buy_view);
      if (batchBuyView == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, R.id.iv_lock);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.space_id;
      Space spaceId = ViewBindings.findChildViewById(rootView, R.id.space_id);
      if (spaceId == null) {
        break missingId;
      }

      id = R.id.v_mask_0;
      View vMask0 = ViewBindings.findChildViewById(rootView, R.id.v_mask_0);
      if (vMask0 == null) {
        break missingId;
      }

      id = R.id.v_mask_1;
      View vMask1 = ViewBindings.findChildViewById(rootView, R.id.v_mask_1);
      if (vMask1 == null) {
        break missingId;
      }

      id = R.id.v_mask_night;
      View vMaskNight = ViewBindings.findChildViewById(rootView, R.id.v_mask_night);
      if (vMaskNight == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point; the root cast still throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new BatchOrderInreadViewBinding((ConstraintLayout) rootView, batchBuyView, ivLock,
          spaceId, vMask0, vMask1, vMaskNight);
    }
    // The id left by the last attempted lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
