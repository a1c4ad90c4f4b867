/*
 * Binds the act_cancel_account layout, whose root is a ConstraintLayout, to ten typed fields for
 * its child views. Either inflate overload inflates the layout and hands the root to bind. bind
 * finds each child by id in a fixed order, casts the root and only then calls the constructor. The
 * first child that is not found stops the lookups and becomes a NullPointerException naming that
 * id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * All fields are public and final. The two Group fields are looked up by id and held the same way
 * as the visible widgets.
 */
public final class ActCancelAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelAccountBtn;

  @NonNull
  public final Group cancelAccountViewGp;

  @NonNull
  public final AppCompatImageView cancelImgId;

  @NonNull
  public final Group canceledAccountViewGp;

  @NonNull
  public final AppCompatTextView cancellationId;

  @NonNull
  public final AppCompatTextView cancellationTipId;

  @NonNull
  public final MaterialCheckBox hasReadContent;

  @NonNull
  public final MaterialButton iKnowId;

  @NonNull
  public final ZYTitleBar titleId;

  @NonNull
  public final ProgressWebView webviewId;

  /**
   * Only assigns its arguments. Any checking of the views happens in bind before this is called.
   */
  public ActCancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelAccountBtn, @NonNull Group cancelAccountViewGp,
      @NonNull AppCompatImageView cancelImgId, @NonNull Group canceledAccountViewGp,
      @NonNull AppCompatTextView cancellationId, @NonNull AppCompatTextView cancellationTipId,
      @NonNull MaterialCheckBox hasReadContent, @NonNull MaterialButton iKnowId,
      @NonNull ZYTitleBar titleId, @NonNull ProgressWebView webviewId) {
    this.rootView = rootView;
    this.cancelAccountBtn = cancelAccountBtn;
    this.cancelAccountViewGp = cancelAccountViewGp;
    this.cancelImgId = cancelImgId;
    this.canceledAccountViewGp = canceledAccountViewGp;
    this.cancellationId = cancellationId;
    this.cancellationTipId = cancellationTipId;
    this.hasReadContent = hasReadContent;
    this.iKnowId = iKnowId;
    this.titleId = titleId;
    this.webviewId = webviewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching. The caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, because inflating with attach true would
    // return parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.act_cancel_account, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCancelAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if has_read_content is missing, the six lookups before it succeed and id becomes
    // R.id.has_read_content. findChildViewById then returns null, and the break skips the return,
    // so the throw below reports that id.
    missingId: {
      id = R.id.cancel_account_btn;
      MaterialButton cancelAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountBtn == null) {
        break missingId;
      }

      id = R.id.cancel_account_view_gp;
      Group cancelAccountViewGp = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountViewGp == null) {
        break missingId;
      }

      id = R.id.cancel_img_id;
      AppCompatImageView cancelImgId = ViewBindings.findChildViewById(rootView, id);
      if (cancelImgId == null) {
        break missingId;
      }

      id = R.id.canceled_account_view_gp;
      Group canceledAccountViewGp = ViewBindings.findChildViewById(rootView, id);
      if (canceledAccountViewGp == null) {
        break missingId;
      }

      id = R.id.cancellation_id;
      AppCompatTextView cancellationId = ViewBindings.findChildViewById(rootView, id);
      if (cancellationId == null) {
        break missingId;
      }

      id = R.id.cancellation_tip_id;
      AppCompatTextView cancellationTipId = ViewBindings.findChildViewById(rootView, id);
      if (cancellationTipId == null) {
        break missingId;
      }

      id = R.id.has_read_content;
      MaterialCheckBox hasReadContent = ViewBindings.findChildViewById(rootView, id);
      if (hasReadContent == null) {
        break missingId;
      }

      id = R.id.i_know_id;
      MaterialButton iKnowId = ViewBindings.findChildViewById(rootView, id);
      if (iKnowId == null) {
        break missingId;
      }

      id = R.id.title_id;
      ZYTitleBar titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      id = R.id.webview_id;
      ProgressWebView webviewId = ViewBindings.findChildViewById(rootView, id);
      if (webviewId == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, not a missing-view error.
      return new ActCancelAccountBinding((ConstraintLayout) rootView, cancelAccountBtn,
          cancelAccountViewGp, cancelImgId, canceledAccountViewGp, cancellationId,
          cancellationTipId, hasReadContent, iKnowId, titleId, webviewId);
    }
    // Resolves the id left by the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
