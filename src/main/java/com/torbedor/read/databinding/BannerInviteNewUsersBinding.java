/*
 * Binds a LinearLayout banner holding two ConstraintLayout sections, found under
 * cl_invitation_banner_deep_user and cl_invitation_banner_new_user, together with their images,
 * close icons and texts: seventeen child views in all. Callers inflate banner_invite_new_users or
 * pass an existing root to bind. bind resolves the seventeen ids in a fixed sequence and feeds
 * them by position into the constructor, which stores them under shorter field names. Nothing in
 * this class shows or hides either section; the fields only hand out the views.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BannerInviteNewUsersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout deepUserLayout;

  @NonNull
  public final ConstraintLayout newUserLayout;

  /**
   * Typed as plain View, so any view kind under gl_invite_out_layout satisfies the lookup. Callers
   * get no subtype-specific methods without a cast.
   */
  @NonNull
  public final View outLayout;

  @NonNull
  public final ShapeableImageView deepBookCover;

  /**
   * iv_deep_invite_close
   */
  @NonNull
  public final AppCompatImageView deepClose;

  @NonNull
  public final AppCompatImageView deepFreeOverlap;

  @NonNull
  public final AppCompatImageView giftBox;

  /**
   * inviteClose and deepClose are distinct views with different ids, so a click listener set on
   * one does not cover the other.
   */
  @NonNull
  public final AppCompatImageView inviteClose;

  @NonNull
  public final AppCompatTextView deepInviteBookName;

  @NonNull
  public final AppCompatTextView deepInviteContent;

  @NonNull
  public final AppCompatTextView deepEqualsRead;

  @NonNull
  public final AppCompatTextView deepForFree;

  @NonNull
  public final AppCompatTextView deepTitle;

  @NonNull
  public final AppCompatTextView inviteContent;

  @NonNull
  public final AppCompatTextView inviteRewardNum;

  @NonNull
  public final AppCompatTextView inviteTitle;

  /**
   * Holds the view with id tv_reward_iVouchers, which arrives through the constructor parameter
   * tvRewardIVouchers.
   */
  @NonNull
  public final AppCompatTextView rewardVouchers;

  /**
   * Parameters are named after the layout ids (cl_, gl_, iv_, tv_ prefixes in camel case), while
   * the fields use shorter names. For example, clInvitationBannerDeepUser becomes deepUserLayout
   * and tvDeepInviteEqualsRead becomes deepEqualsRead. Views are paired purely by position, so
   * reordering either list swaps views of the same type without any error.
   */
  public BannerInviteNewUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerDeepUser,
      @NonNull ConstraintLayout clInvitationBannerNewUser, @NonNull View glInviteOutLayout,
      @NonNull ShapeableImageView ivDeepInviteBookCover,
      @NonNull AppCompatImageView ivDeepInviteClose,
      @NonNull AppCompatImageView ivDeepInviteFreeOverlap, @NonNull AppCompatImageView ivGiftBox,
      @NonNull AppCompatImageView ivInviteClose, @NonNull AppCompatTextView tvDeepInviteBookName,
      @NonNull AppCompatTextView tvDeepInviteContent,
      @NonNull AppCompatTextView tvDeepInviteEqualsRead,
      @NonNull AppCompatTextView tvDeepInviteForFree, @NonNull AppCompatTextView tvDeepInviteTitle,
      @NonNull AppCompatTextView tvInviteContent, @NonNull AppCompatTextView tvInviteRewardNum,
      @NonNull AppCompatTextView tvInviteTitle, @NonNull AppCompatTextView tvRewardIVouchers) {
    // Each assignment runs once, and because the fields are final, a binding keeps pointing at the
    // same views for its whole life.
    this.rootView = rootView;
    this.deepUserLayout = clInvitationBannerDeepUser;
    this.newUserLayout = clInvitationBannerNewUser;
    this.outLayout = glInviteOutLayout;
    this.deepBookCover = ivDeepInviteBookCover;
    this.deepClose = ivDeepInviteClose;
    this.deepFreeOverlap = ivDeepInviteFreeOverlap;
    this.giftBox = ivGiftBox;
    this.inviteClose = ivInviteClose;
    this.deepInviteBookName = tvDeepInviteBookName;
    this.deepInviteContent = tvDeepInviteContent;
    this.deepEqualsRead = tvDeepInviteEqualsRead;
    this.deepForFree = tvDeepInviteForFree;
    this.deepTitle = tvDeepInviteTitle;
    this.inviteContent = tvInviteContent;
    this.inviteRewardNum = tvInviteRewardNum;
    this.inviteTitle = tvInviteTitle;
    this.rewardVouchers = tvRewardIVouchers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the banner's own LinearLayout. The
    // optional addView below attaches it, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.banner_invite_new_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteNewUsersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // With seventeen lookups, the reported id is the first missing one in this sequence. For
    // example, if both iv_gift_box and tv_invite_title are absent, the message names iv_gift_box,
    // because it is checked seventh and tv_invite_title sixteenth.
    missingId: {
      id = R.id.cl_invitation_banner_deep_user;
      ConstraintLayout clInvitationBannerDeepUser = ViewBindings.findChildViewById(rootView, id);
      if (clInvitationBannerDeepUser == null) {
        break missingId;
      }

      id = R.id.cl_invitation_banner_new_user;
      ConstraintLayout clInvitationBannerNewUser = ViewBindings.findChildViewById(rootView, id);
      if (clInvitationBannerNewUser == null) {
        break missingId;
      }

      id = R.id.gl_invite_out_layout;
      // Any View subtype passes this check; only a null result fails.
      View glInviteOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (glInviteOutLayout == null) {
        break missingId;
      }

      id = R.id.iv_deep_invite_book_cover;
      ShapeableImageView ivDeepInviteBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepInviteBookCover == null) {
        break missingId;
      }

      id = R.id.iv_deep_invite_close;
      AppCompatImageView ivDeepInviteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepInviteClose == null) {
        break missingId;
      }

      id = R.id.iv_deep_invite_free_overlap;
      AppCompatImageView ivDeepInviteFreeOverlap = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepInviteFreeOverlap == null) {
        break missingId;
      }

      id = R.id.iv_gift_box;
      AppCompatImageView ivGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBox == null) {
        break missingId;
      }

      id = R.id.iv_invite_close;
      AppCompatImageView ivInviteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteClose == null) {
        break missingId;
      }

      id = R.id.tv_deep_invite_book_name;
      AppCompatTextView tvDeepInviteBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepInviteBookName == null) {
        break missingId;
      }

      id = R.id.tv_deep_invite_content;
      AppCompatTextView tvDeepInviteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepInviteContent == null) {
        break missingId;
      }

      id = R.id.tv_deep_invite_equals_read;
      AppCompatTextView tvDeepInviteEqualsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepInviteEqualsRead == null) {
        break missingId;
      }

      id = R.id.tv_deep_invite_for_free;
      AppCompatTextView tvDeepInviteForFree = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepInviteForFree == null) {
        break missingId;
      }

      id = R.id.tv_deep_invite_title;
      AppCompatTextView tvDeepInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_content;
      AppCompatTextView tvInviteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteContent == null) {
        break missingId;
      }

      id = R.id.tv_invite_reward_num;
      AppCompatTextView tvInviteRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      AppCompatTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_iVouchers;
      AppCompatTextView tvRewardIVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardIVouchers == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Nine neighbours
      // are AppCompatTextView and four are AppCompatImageView, so Java's type checks cannot catch
      // a swap among them.
      return new BannerInviteNewUsersBinding((LinearLayout) rootView,
          clInvitationBannerDeepUser, clInvitationBannerNewUser, glInviteOutLayout,
          ivDeepInviteBookCover, ivDeepInviteClose, ivDeepInviteFreeOverlap, ivGiftBox,
          ivInviteClose, tvDeepInviteBookName, tvDeepInviteContent, tvDeepInviteEqualsRead,
          tvDeepInviteForFree, tvDeepInviteTitle, tvInviteContent, tvInviteRewardNum, tvInviteTitle,
          tvRewardIVouchers);
    }
    // This line runs only on the failure path, mapping the numeric id left by the break to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
