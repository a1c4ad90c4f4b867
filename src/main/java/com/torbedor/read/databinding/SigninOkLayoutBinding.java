/*
 * Binds signin_ok_layout, a LinearLayout root holding an ad container, a button, a close image, a
 * top section, a tips row, a RelativeLayout and four text views. inflate builds the tree detached,
 * adds it to the parent only on request, and passes the root to bind. bind checks ten children by
 * id in a fixed order and reuses the root as the layout field. It builds the binding only when
 * every check passes; otherwise it throws, naming the first id not found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SigninOkLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNewWatchAdVideo;

  @NonNull
  public final ImageView imageClose;

  /**
   * Same object as rootView when built through bind, which never looks this view up by id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llSignRewardsTip;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvBottom;

  /**
   * Typed AppCompatTextView while the other labels are TextView, so the layout element behind
   * tv_continuous_sign_label must be of that class for bind's typed lookup to succeed.
   */
  @NonNull
  public final AppCompatTextView tvContinuousSignLabel;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvTop;

  /**
   * Keeps the given references without checking them; bind supplies non-null views in the order of
   * these parameters.
   */
  public SigninOkLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull Button btnNewWatchAdVideo, @NonNull ImageView imageClose, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout llSignRewardsTip,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvBottom,
      @NonNull AppCompatTextView tvContinuousSignLabel, @NonNull TextView tvMid,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNewWatchAdVideo = btnNewWatchAdVideo;
    this.imageClose = imageClose;
    this.layout = layout;
    this.layoutTop = layoutTop;
    this.llSignRewardsTip = llSignRewardsTip;
    this.rewardedLayout = rewardedLayout;
    this.tvBottom = tvBottom;
    this.tvContinuousSignLabel = tvContinuousSignLabel;
    this.tvMid = tvMid;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninOkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninOkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own root and the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.signin_ok_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, as this runs only when attachToParent is true.
      parent.addView(root);
    }
    // Attached or not, the root goes through the same ten lookups.
    return bind(root);
  }

  @NonNull
  public static SigninOkLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block with id set to that lookup, and the code
    // after the block turns it into the exception.
    missingId: {
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btn_new_watch_ad_video;
      Button btnNewWatchAdVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnNewWatchAdVideo == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // The "layout" view is the root itself.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_sign_rewards_tip;
      LinearLayout llSignRewardsTip = ViewBindings.findChildViewById(rootView, id);
      if (llSignRewardsTip == null) {
        break missingId;
      }

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardedLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_continuous_sign_label;
      AppCompatTextView tvContinuousSignLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousSignLabel == null) {
        break missingId;
      }

      id = R.id.tv_mid;
      TextView tvMid = ViewBindings.findChildViewById(rootView, id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView is passed both as the root and as
      // layout.
      return new SigninOkLayoutBinding((LinearLayout) rootView, adLayout, btnNewWatchAdVideo,
          imageClose, layout, layoutTop, llSignRewardsTip, rewardedLayout, tvBottom,
          tvContinuousSignLabel, tvMid, tvTop);
    }
    // Only the first absent id is named: with tv_mid and tv_top both missing, tv_top is never
    // looked up and the message ends in id/tv_mid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
