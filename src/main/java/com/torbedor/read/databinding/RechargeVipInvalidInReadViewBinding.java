/*
 * Binds the nine required children of the recharge_vip_invalid_in_read_view layout, following the
 * same parent-based flow as RechargeVipInReadViewBinding: inflate adds the layout to a required
 * parent, then bind resolves each child ID under that parent. bind either returns a binding
 * holding every view or throws a NullPointerException naming the first missing ID. Compared with
 * that binding it has no button, payment view, list or net-error text, only the lock image, masks,
 * scroll container, title and one content text.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

import java.util.Objects;

public final class RechargeVipInvalidInReadViewBinding implements ViewBinding {
  /**
   * The bound root; after inflate it is the caller's parent, not a newly created view.
   */
  @NonNull
  public final View rootView;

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

  @NonNull
  public final NestedScrollViewWithMaxHeight vipContentScroll;

  @NonNull
  public final ConstraintLayout vipContentView;

  @NonNull
  public final AppCompatTextView vipInvalidContent;

  @NonNull
  public final AppCompatTextView vipTitle;

  /**
   * Assigns the views as given, in parameter order; here field names match parameter names.
   */
  public RechargeVipInvalidInReadViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivLock, @NonNull Space spaceId, @NonNull View vMask0,
      @NonNull View vMask1, @NonNull View vMaskNight,
      @NonNull NestedScrollViewWithMaxHeight vipContentScroll,
      @NonNull ConstraintLayout vipContentView, @NonNull AppCompatTextView vipInvalidContent,
      @NonNull AppCompatTextView vipTitle) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.spaceId = spaceId;
    this.vMask0 = vMask0;
    this.vMask1 = vMask1;
    this.vMaskNight = vMaskNight;
    this.vipContentScroll = vipContentScroll;
    this.vipContentView = vipContentView;
    this.vipInvalidContent = vipInvalidContent;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks the IDs in order from iv_lock to vip_title; the first null lookup breaks out of the
   * labeled block with id set to that ID, so the constructor runs only when all nine were found.
   * Example: a layout lacking only vip_invalid_content passes the first seven lookups and fails on
   * the eighth, and the exception names vip_invalid_content.
   */
  @NonNull
  public static RechargeVipInvalidInReadViewBinding bind(@NonNull View rootView) {
    // id holds the view ID last looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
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

      id = R.id.vip_content_scroll;
      NestedScrollViewWithMaxHeight vipContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (vipContentScroll == null) {
        break missingId;
      }

      id = R.id.vip_content_view;
      ConstraintLayout vipContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipContentView == null) {
        break missingId;
      }

      id = R.id.vip_invalid_content;
      AppCompatTextView vipInvalidContent = ViewBindings.findChildViewById(rootView, id);
      if (vipInvalidContent == null) {
        break missingId;
      }

      id = R.id.vip_title;
      AppCompatTextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      return new RechargeVipInvalidInReadViewBinding(rootView, ivLock, spaceId, vMask0, vMask1,
          vMaskNight, vipContentScroll, vipContentView, vipInvalidContent, vipTitle);
    }
    // Resolves the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must not be null: the layout is inflated into it and the parent is then passed to bind.
   */
  @NonNull
  public static RechargeVipInvalidInReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.recharge_vip_invalid_in_read_view, parent);
    // Because parent is searched, views it already held can also satisfy these ID lookups.
    return bind(parent);
  }
}
