/*
 * Binds the views of the recharge_vip_in_read_view layout, which is inflated directly into a
 * caller-supplied parent, and exposes each required child as a final field. inflate adds the
 * layout's views to the parent and then calls bind on that same parent, so the parent itself
 * becomes the binding's root. bind looks up sixteen child IDs in a fixed order. It either
 * constructs the binding with all of them or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayViewV2;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

import java.util.Objects;

public final class RechargeVipInReadViewBinding implements ViewBinding {
  /**
   * The view passed to bind; when built through inflate this is the parent ViewGroup, not a view
   * created by the inflater.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final RechargeWayViewV2 paymentTypeId;

  @NonNull
  public final Space spaceId;

  @NonNull
  public final AppCompatTextView tvNetError;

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

  /**
   * Filled from the view with ID vip_expire_id; this and the fields below carry shorter names than
   * their IDs and constructor parameters, so trace a view back to the layout by its ID.
   */
  @NonNull
  public final AppCompatTextView expireText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayoutCompat rightContents;

  @NonNull
  public final AppCompatTextView rightTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView titleIcon;

  /**
   * Stores each view as given without checking it; parameters vipExpireId, vipRecycle,
   * vipRightContents, vipRightTitle, vipTitle and vipTitleIcon go into expireText, recycler,
   * rightContents, rightTitle, title and titleIcon, so callers must pass arguments in exactly this
   * order.
   */
  public RechargeVipInReadViewBinding(@NonNull View rootView, @NonNull AppCompatButton btnAction,
      @NonNull AppCompatImageView ivLock, @NonNull RechargeWayViewV2 paymentTypeId,
      @NonNull Space spaceId, @NonNull AppCompatTextView tvNetError, @NonNull View vMask0,
      @NonNull View vMask1, @NonNull View vMaskNight,
      @NonNull NestedScrollViewWithMaxHeight vipContentScroll,
      @NonNull ConstraintLayout vipContentView, @NonNull AppCompatTextView vipExpireId,
      @NonNull RecyclerView vipRecycle, @NonNull LinearLayoutCompat vipRightContents,
      @NonNull AppCompatTextView vipRightTitle, @NonNull AppCompatTextView vipTitle,
      @NonNull AppCompatImageView vipTitleIcon) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivLock = ivLock;
    this.paymentTypeId = paymentTypeId;
    this.spaceId = spaceId;
    this.tvNetError = tvNetError;
    this.vMask0 = vMask0;
    this.vMask1 = vMask1;
    this.vMaskNight = vMaskNight;
    this.vipContentScroll = vipContentScroll;
    this.vipContentView = vipContentView;
    this.expireText = vipExpireId;
    this.recycler = vipRecycle;
    this.rightContents = vipRightContents;
    this.rightTitle = vipRightTitle;
    this.title = vipTitle;
    this.titleIcon = vipTitleIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent, so it may also contain views the caller added
    // before.
    return rootView;
  }

  /**
   * Looks up each required child under rootView in the order written; the labeled block lets any
   * failed lookup jump past the constructor call to the error path, with id still holding the ID
   * that failed. For example, if btn_action and iv_lock are present but payment_type_id is absent,
   * the break leaves id at R.id.payment_type_id and the exception names that resource, even if
   * later IDs are missing too.
   */
  @NonNull
  public static RechargeVipInReadViewBinding bind(@NonNull View rootView) {
    // id holds the view ID last looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.payment_type_id;
      RechargeWayViewV2 paymentTypeId = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeId == null) {
        break missingId;
      }

      id = R.id.space_id;
      Space spaceId = ViewBindings.findChildViewById(rootView, id);
      if (spaceId == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      AppCompatTextView tvNetError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetError == null) {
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

      id = R.id.vip_expire_id;
      AppCompatTextView vipExpireId = ViewBindings.findChildViewById(rootView, id);
      if (vipExpireId == null) {
        break missingId;
      }

      id = R.id.vip_recycle;
      RecyclerView vipRecycle = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycle == null) {
        break missingId;
      }

      id = R.id.vip_right_contents;
      LinearLayoutCompat vipRightContents = ViewBindings.findChildViewById(rootView, id);
      if (vipRightContents == null) {
        break missingId;
      }

      id = R.id.vip_right_title;
      AppCompatTextView vipRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipRightTitle == null) {
        break missingId;
      }

      id = R.id.vip_title;
      AppCompatTextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.vip_title_icon;
      AppCompatImageView vipTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleIcon == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new RechargeVipInReadViewBinding(rootView, btnAction, ivLock, paymentTypeId, spaceId,
          tvNetError, vMask0, vMask1, vMaskNight, vipContentScroll, vipContentView, vipExpireId,
          vipRecycle, vipRightContents, vipRightTitle, vipTitle, vipTitleIcon);
    }
    // Turns the numeric ID into its full resource name so the message is readable; only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Requires a non-null parent because the layout is inflated into it and the parent is then
   * bound; this class offers no variant that returns a free-standing root.
   */
  @NonNull
  public static RechargeVipInReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate call attaches the inflated views to parent, so they are
    // in place before bind searches under it.
    inflater.inflate(R.layout.recharge_vip_in_read_view, parent);
    // Binds the parent rather than the inflater's return value.
    return bind(parent);
  }
}
