/*
 * Binds the user-info header of the welfare screen: an avatar, an arrow image and four TextViews
 * for coin tip, coin count, user name and voucher count, all under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind looks up the six children one after another and builds the
 * wrapper only if every lookup returns a view. The first absent ID stops the sequence and is named
 * in a NullPointerException, so later IDs are not checked.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class HomeWelfareItemUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTipsCoin;

  @NonNull
  public final TextView tvUserCoinNum;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserVoucherNum;

  public HomeWelfareItemUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ImageView ivArrow, @NonNull TextView tvTipsCoin,
      @NonNull TextView tvUserCoinNum, @NonNull TextView tvUserName,
      @NonNull TextView tvUserVoucherNum) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivArrow = ivArrow;
    this.tvTipsCoin = tvTipsCoin;
    this.tvUserCoinNum = tvUserCoinNum;
    this.tvUserName = tvUserName;
    this.tvUserVoucherNum = tvUserVoucherNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWelfareItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWelfareItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the view is added to
    // parent before binding, so the returned binding refers to an already attached view.
    View root = inflater.inflate(R.layout.home_welfare_item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWelfareItemUserInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    missingId: {
      // The lookup order here fixes which ID is reported. With both civ_avatar and tv_user_name
      // missing, only civ_avatar appears in the message, because the first break ends the block.
      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The four TextViews are looked up separately by ID. Each must be present, even though they
      // share a type.
      id = R.id.tv_tips_coin;
      TextView tvTipsCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsCoin == null) {
        break missingId;
      }

      id = R.id.tv_user_coin_num;
      TextView tvUserCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last required child. If it is missing, the exception message names
      // tv_user_voucher_num even though the five earlier views were found.
      id = R.id.tv_user_voucher_num;
      TextView tvUserVoucherNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVoucherNum == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; swapping two TextView arguments
      // would still type-check but would bind the wrong fields.
      return new HomeWelfareItemUserInfoBinding((ConstraintLayout) rootView, civAvatar, ivArrow,
          tvTipsCoin, tvUserCoinNum, tvUserName, tvUserVoucherNum);
    }
    // Resolves the numeric ID left in id by whichever lookup failed into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
