/*
 * Binds the dialog_cash_invitation_retain layout, rooted in a LinearLayout, to a holder of its
 * claim button, content container, close and gift images, bottom frame and two text views. inflate
 * creates the tree, optionally adds it to parent, and calls bind. bind looks up six children by id
 * in a fixed order and reuses the root itself for dialogRootView, so that reference is never
 * searched for. The first missing child ends binding with a NullPointerException naming its id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DialogCashInvitationRetainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnClaim;

  @NonNull
  public final ConstraintLayout clDialogContent;

  /**
   * Holds the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout dialogRootView;

  @NonNull
  public final AppCompatImageView ivCashInvitationGift;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  /**
   * Declared as FrameLayout; bind checks only that a view exists under ll_dialog_part_bottom, and
   * a view of another type fails at the assignment with ClassCastException.
   */
  @NonNull
  public final FrameLayout llDialogPartBottom;

  @NonNull
  public final AppCompatTextView tvCashInvitationDesc;

  @NonNull
  public final AppCompatTextView tvCashInvitationTitle;

  /**
   * Takes the root twice, once as rootView and once as dialogRootView. bind passes the same
   * instance for both, but a direct caller could pass different views.
   */
  public DialogCashInvitationRetainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnClaim, @NonNull ConstraintLayout clDialogContent,
      @NonNull LinearLayout dialogRootView, @NonNull AppCompatImageView ivCashInvitationGift,
      @NonNull AppCompatImageView ivDialogClose, @NonNull FrameLayout llDialogPartBottom,
      @NonNull AppCompatTextView tvCashInvitationDesc,
      @NonNull AppCompatTextView tvCashInvitationTitle) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.clDialogContent = clDialogContent;
    this.dialogRootView = dialogRootView;
    this.ivCashInvitationGift = ivCashInvitationGift;
    this.ivDialogClose = ivDialogClose;
    this.llDialogPartBottom = llDialogPartBottom;
    this.tvCashInvitationDesc = tvCashInvitationDesc;
    this.tvCashInvitationTitle = tvCashInvitationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashInvitationRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashInvitationRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so parent supplies layout
    // parameters only; addView below performs the attach when asked.
    View root = inflater.inflate(R.layout.dialog_cash_invitation_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are found in the order written below, so the reported id is the first absent one in
   * that order, not in layout order.
   */
  @NonNull
  public static DialogCashInvitationRetainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // A break skips the constructor and reaches the error path, with id naming the view just
    // searched for.
    missingId: {
      id = R.id.btn_claim;
      AppCompatTextView btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.cl_dialog_content;
      ConstraintLayout clDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (clDialogContent == null) {
        break missingId;
      }

      // There is no lookup or null check here; the root passed in is reused. Because this cast
      // runs after the btn_claim and cl_dialog_content checks, a root that is not a LinearLayout
      // gives a NullPointerException if either of those is missing, and otherwise a
      // ClassCastException here even when later ids are also absent.
      LinearLayout dialogRootView = (LinearLayout) rootView;

      id = R.id.iv_cash_invitation_gift;
      AppCompatImageView ivCashInvitationGift = ViewBindings.findChildViewById(rootView, id);
      if (ivCashInvitationGift == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      AppCompatImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      // The id keeps the ll_ prefix although the view is looked up as a FrameLayout; only the id
      // must match the layout.
      id = R.id.ll_dialog_part_bottom;
      FrameLayout llDialogPartBottom = ViewBindings.findChildViewById(rootView, id);
      if (llDialogPartBottom == null) {
        break missingId;
      }

      id = R.id.tv_cash_invitation_desc;
      AppCompatTextView tvCashInvitationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCashInvitationDesc == null) {
        break missingId;
      }

      id = R.id.tv_cash_invitation_title;
      AppCompatTextView tvCashInvitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashInvitationTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. rootView is cast again, and this succeeds
      // because the identical cast at dialogRootView already passed.
      return new DialogCashInvitationRetainBinding((LinearLayout) rootView, btnClaim,
          clDialogContent, dialogRootView, ivCashInvitationGift, ivDialogClose, llDialogPartBottom,
          tvCashInvitationDesc, tvCashInvitationTitle);
    }
    // id still holds whichever of the six lookups broke out, never the root, since the root is not
    // looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
