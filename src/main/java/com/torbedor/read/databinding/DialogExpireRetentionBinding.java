/*
 * Inflates the dialog_expire_retention layout and keeps final references to its LinearLayout root,
 * a Lottie animation view, and the buttons, text views and containers it contains. The inflate
 * overloads create the view tree and hand it to bind. bind resolves each child ID in turn and
 * builds the binding only if every one is present. A missing child stops the lookup at once and
 * produces a NullPointerException naming that child's resource.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torbedor.read.R;

/**
 * One instance per inflated tree; all fields are fixed at construction, so binding a different
 * tree means calling bind again on that view.
 */
public final class DialogExpireRetentionBinding implements ViewBinding {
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

  /**
   * Typed as LottieAnimationView; the view found under retain_lottie_anim must be of this class,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView retainLottieAnim;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvTimeContent;

  @NonNull
  public final TextView tvTimeTitle;

  public DialogExpireRetentionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button btnNewUse, @NonNull ImageView imageClose,
      @NonNull LinearLayout layout, @NonNull LottieAnimationView retainLottieAnim,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvCouponContent,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvTimeContent,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNewUse = btnNewUse;
    this.imageClose = imageClose;
    this.layout = layout;
    this.retainLottieAnim = retainLottieAnim;
    this.rewardedLayout = rewardedLayout;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponTitle = tvCouponTitle;
    this.tvTimeContent = tvTimeContent;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpireRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpireRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here; attaching happens in the next step, and only if it was
    // requested.
    View root = inflater.inflate(R.layout.dialog_expire_retention, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpireRetentionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the error path below with id still set to the
    // failing ID.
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

      // There is no ID check for layout: it is the root cast to LinearLayout, so it and rootView
      // are the same object.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.retain_lottie_anim;
      LottieAnimationView retainLottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (retainLottieAnim == null) {
        break missingId;
      }

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardedLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      TextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_content;
      TextView tvTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeContent == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the same root is passed both as rootView and
      // as layout.
      return new DialogExpireRetentionBinding((LinearLayout) rootView, adLayout, btnNewUse,
          imageClose, layout, retainLottieAnim, rewardedLayout, tvCouponContent, tvCouponTitle,
          tvTimeContent, tvTimeTitle);
    }
    // getResourceName turns the stored integer into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
