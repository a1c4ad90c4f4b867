/*
 * Gives typed access to the reader's ad-unlock layout: a ConstraintLayout root with a Space, a
 * lock image, a LinearLayout button holder, two text views and four plain View overlays. Both
 * inflate overloads inflate the layout resource and hand its root to bind, which can also bind an
 * existing tree. bind performs nine id lookups in field order. It builds the binding only if all
 * succeed; otherwise it throws a NullPointerException naming the first missing resource id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class LayoutReaderAdUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup result is cast on assignment, so the view under bg_space_id must be this androidx
   * legacy Space, or a ClassCastException follows.
   */
  @NonNull
  public final Space bgSpaceId;

  @NonNull
  public final AppCompatImageView ivAdLock;

  @NonNull
  public final LinearLayout llBtnAdUnlock;

  @NonNull
  public final TextView tvAdUnlockTitle;

  @NonNull
  public final TextView tvBtnAddUnlock;

  /**
   * The four trailing fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View vMaskNight;

  @NonNull
  public final View viewContentBg;

  @NonNull
  public final View viewMask0;

  @NonNull
  public final View viewMask1;

  public LayoutReaderAdUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bgSpaceId, @NonNull AppCompatImageView ivAdLock,
      @NonNull LinearLayout llBtnAdUnlock, @NonNull TextView tvAdUnlockTitle,
      @NonNull TextView tvBtnAddUnlock, @NonNull View vMaskNight, @NonNull View viewContentBg,
      @NonNull View viewMask0, @NonNull View viewMask1) {
    this.rootView = rootView;
    this.bgSpaceId = bgSpaceId;
    this.ivAdLock = ivAdLock;
    this.llBtnAdUnlock = llBtnAdUnlock;
    this.tvAdUnlockTitle = tvAdUnlockTitle;
    this.tvBtnAddUnlock = tvBtnAddUnlock;
    this.vMaskNight = vMaskNight;
    this.viewContentBg = viewContentBg;
    this.viewMask0 = viewMask0;
    this.viewMask1 = viewMask1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is attached in the next step,
    // and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reader_ad_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine checks run in field order. A layout lacking both view_mask0 and view_mask1 passes seven
    // checks and breaks at view_mask0 with id set to it, so only view_mask0 is named.
    missingId: {
      id = R.id.bg_space_id;
      Space bgSpaceId = ViewBindings.findChildViewById(rootView, id);
      if (bgSpaceId == null) {
        break missingId;
      }

      id = R.id.iv_ad_lock;
      AppCompatImageView ivAdLock = ViewBindings.findChildViewById(rootView, id);
      if (ivAdLock == null) {
        break missingId;
      }

      id = R.id.ll_btn_ad_unlock;
      LinearLayout llBtnAdUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llBtnAdUnlock == null) {
        break missingId;
      }

      id = R.id.tv_ad_unlock_title;
      TextView tvAdUnlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdUnlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_btn_add_unlock;
      TextView tvBtnAddUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAddUnlock == null) {
        break missingId;
      }

      id = R.id.v_mask_night;
      View vMaskNight = ViewBindings.findChildViewById(rootView, id);
      if (vMaskNight == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      View viewContentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContentBg == null) {
        break missingId;
      }

      id = R.id.view_mask0;
      View viewMask0 = ViewBindings.findChildViewById(rootView, id);
      if (viewMask0 == null) {
        break missingId;
      }

      id = R.id.view_mask1;
      View viewMask1 = ViewBindings.findChildViewById(rootView, id);
      if (viewMask1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new LayoutReaderAdUnlockBinding((ConstraintLayout) rootView, bgSpaceId, ivAdLock,
          llBtnAdUnlock, tvAdUnlockTitle, tvBtnAddUnlock, vMaskNight, viewContentBg, viewMask0,
          viewMask1);
    }
    // Reached only after a break, when id holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
