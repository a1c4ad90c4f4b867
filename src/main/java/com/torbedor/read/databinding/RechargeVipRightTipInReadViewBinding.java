/*
 * Binds the recharge_vip_right_tip_in_read_view layout, a ConstraintLayout root with one image
 * child and one text child. The inflate overloads create the root themselves, add it to a parent
 * only on request, and pass that root to bind. bind finds vip_tip_img then vip_tip_txt, or throws
 * a NullPointerException naming the first one missing.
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

import com.torbedor.read.R;

public final class RechargeVipRightTipInReadViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView vipTipImg;

  @NonNull
  public final AppCompatTextView vipTipTxt;

  public RechargeVipRightTipInReadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView vipTipImg, @NonNull AppCompatTextView vipTipTxt) {
    this.rootView = rootView;
    this.vipTipImg = vipTipImg;
    this.vipTipTxt = vipTipTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeVipRightTipInReadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeVipRightTipInReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent; attaching is done
    // below so that this root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.recharge_vip_right_tip_in_read_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeVipRightTipInReadViewBinding bind(@NonNull View rootView) {
    // id holds the view ID last looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.vip_tip_img;
      AppCompatImageView vipTipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipTipImg == null) {
        break missingId;
      }

      id = R.id.vip_tip_txt;
      AppCompatTextView vipTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipTipTxt == null) {
        break missingId;
      }

      // Reached only when both children exist; the cast then requires rootView to be a
      // ConstraintLayout.
      return new RechargeVipRightTipInReadViewBinding((ConstraintLayout) rootView, vipTipImg,
          vipTipTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
