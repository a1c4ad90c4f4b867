/*
 * Binds a cash-invite banner: a LinearLayout root holding a ConstraintLayout, two
 * AppCompatImageViews and two AppCompatTextViews. inflate builds banner_invite_new_users_cash,
 * adds it to parent only when asked, and then calls bind. bind checks the five ids in sequence and
 * then either constructs the binding or throws a NullPointerException naming the first id not
 * found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BannerInviteNewUsersCashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cashInviterBanner;

  /**
   * iv_cash_dollar
   */
  @NonNull
  public final AppCompatImageView cashDollar;

  /**
   * Looked up under R.id.iv_invite_close, the same id resource BannerInviteNewUsersBinding
   * resolves for its own inviteClose field. Each binding searches only below its own root, so the
   * two lookups do not collide.
   */
  @NonNull
  public final AppCompatImageView inviteClose;

  @NonNull
  public final AppCompatTextView cashInviteGo;

  @NonNull
  public final AppCompatTextView cashInviteTitle;

  /**
   * Parameters carry id-based names and are stored under shorter fields, matched by position. For
   * example, clCashInviterBanner becomes cashInviterBanner and tvCashInviteGo becomes
   * cashInviteGo.
   */
  public BannerInviteNewUsersCashBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCashInviterBanner, @NonNull AppCompatImageView ivCashDollar,
      @NonNull AppCompatImageView ivInviteClose, @NonNull AppCompatTextView tvCashInviteGo,
      @NonNull AppCompatTextView tvCashInviteTitle) {
    this.rootView = rootView;
    this.cashInviterBanner = clCashInviterBanner;
    this.cashDollar = ivCashDollar;
    this.inviteClose = ivInviteClose;
    this.cashInviteGo = tvCashInviteGo;
    this.cashInviteTitle = tvCashInviteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflate(inflater, null, false): the banner is built detached and
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so root is the banner itself. If attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.banner_invite_new_users_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.cl_cash_inviter_banner;
      ConstraintLayout clCashInviterBanner = ViewBindings.findChildViewById(rootView, id);
      if (clCashInviterBanner == null) {
        break missingId;
      }

      id = R.id.iv_cash_dollar;
      AppCompatImageView ivCashDollar = ViewBindings.findChildViewById(rootView, id);
      if (ivCashDollar == null) {
        break missingId;
      }

      id = R.id.iv_invite_close;
      AppCompatImageView ivInviteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteClose == null) {
        break missingId;
      }

      id = R.id.tv_cash_invite_go;
      AppCompatTextView tvCashInviteGo = ViewBindings.findChildViewById(rootView, id);
      if (tvCashInviteGo == null) {
        break missingId;
      }

      id = R.id.tv_cash_invite_title;
      AppCompatTextView tvCashInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashInviteTitle == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The root cast to LinearLayout
      // then throws ClassCastException if the view passed to bind has another type.
      return new BannerInviteNewUsersCashBinding((LinearLayout) rootView, clCashInviterBanner,
          ivCashDollar, ivInviteClose, tvCashInviteGo, tvCashInviteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
