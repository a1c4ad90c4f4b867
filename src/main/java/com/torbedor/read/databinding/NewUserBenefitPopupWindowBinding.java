/*
 * Holds typed references to the views of the new_user_benefit_popup_window layout. The inflate
 * methods build the tree from that layout and pass its root to bind, which can also wrap a tree
 * inflated elsewhere. bind takes the root itself as frameLayout. It then looks up the other five
 * children by ID in declaration order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class NewUserBenefitPopupWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills both from the root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  public NewUserBenefitPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llList, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.llList = llList;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserBenefitPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserBenefitPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, and a given
    // parent still supplies layout params. addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.new_user_benefit_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserBenefitPopupWindowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // even if every child exists.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      // Each step sets id before searching, which lets the error below report exactly the view
      // that was missing.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewUserBenefitPopupWindowBinding((ConstraintLayout) rootView, frameLayout, ivClose,
          llContainer, llList, tvSubTitle, tvTips, tvTitle);
    }
    // Reached only through a break; if iv_close and ll_container are found but ll_list is not, id
    // holds R.id.ll_list and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
