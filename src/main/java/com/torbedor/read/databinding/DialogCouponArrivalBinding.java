/*
 * Binds the dialog_coupon_arrival layout to typed public fields. inflate creates the view tree and
 * delegates to bind. bind resolves eleven children by ID in a fixed order and returns a binding
 * only if every one exists. The LinearLayout root is held both as rootView and as the field
 * layout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DialogCouponArrivalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in layout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNewUse;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final RelativeLayout tvCouponBg;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponText;

  @NonNull
  public final TextView couponTitleText;

  @NonNull
  public final TextView timeRemindText;

  /**
   * Copies the arguments into the fields with no checks. tvCouponTitle is stored as
   * couponTitleText and tvTimeRemind as timeRemindText.
   */
  public DialogCouponArrivalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button btnNewUse, @NonNull ImageView imageClose,
      @NonNull LinearLayout layout, @NonNull RelativeLayout rewardedLayout,
      @NonNull TextView tvCountDown, @NonNull RelativeLayout tvCouponBg,
      @NonNull TextView tvCouponContent, @NonNull TextView tvCouponNum,
      @NonNull TextView tvCouponText, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvTimeRemind) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNewUse = btnNewUse;
    this.imageClose = imageClose;
    this.layout = layout;
    this.rewardedLayout = rewardedLayout;
    this.tvCountDown = tvCountDown;
    this.tvCouponBg = tvCouponBg;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponText = tvCouponText;
    this.couponTitleText = tvCouponTitle;
    this.timeRemindText = tvTimeRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always called with attach set to false, so the returned view is the layout
    // root. Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.dialog_coupon_arrival, parent, false);
    // parent must be non-null when attachToParent is true. Because the root is added before bind,
    // a bind failure still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponArrivalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id holding the missing view's ID, skipping the return below.
    // The order of lookups decides what is reported: if tv_count_down and tv_time_remind are both
    // missing, only tv_count_down is named.
    missingId: {
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btn_new_use;
      Button btnNewUse = ViewBindings.findChildViewById(rootView, id);
      if (btnNewUse == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // The root comes from a cast, not a lookup, because findChildViewById searches only
      // descendants. A non-LinearLayout root throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardedLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_coupon_bg;
      // The view under tv_coupon_bg is bound as a RelativeLayout. Any other view type under that
      // ID fails the implicit cast with ClassCastException rather than being reported as missing.
      RelativeLayout tvCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponBg == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      TextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_coupon_text;
      TextView tvCouponText = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_remind;
      TextView tvTimeRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemind == null) {
        break missingId;
      }

      // Reached only once all eleven lookups return views. rootView and layout end up referring to
      // one object.
      return new DialogCouponArrivalBinding((LinearLayout) rootView, adLayout, btnNewUse,
          imageClose, layout, rewardedLayout, tvCountDown, tvCouponBg, tvCouponContent, tvCouponNum,
          tvCouponText, tvCouponTitle, tvTimeRemind);
    }
    // Turns the stored ID into its full package:id/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
