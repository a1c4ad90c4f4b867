/*
 * Keeps the root ConstraintLayout of subscribe_pay_success_dialog and six of its children in final
 * fields: a MaterialButton, an image view, three text views and a plain View. inflate builds the
 * tree and defers to bind, which looks up every child by ID before any binding is created. A
 * caller holding an already inflated tree can call bind directly. The class changes no view; it
 * only gathers references.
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

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class SubscribePaySuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatTextView receiveIvoucher;

  @NonNull
  public final AppCompatTextView receiveVisitTip;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topBg;

  public SubscribePaySuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull AppCompatImageView imageDeleteId,
      @NonNull AppCompatTextView receiveIvoucher, @NonNull AppCompatTextView receiveVisitTip,
      @NonNull AppCompatTextView title, @NonNull View topBg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imageDeleteId = imageDeleteId;
    this.receiveIvoucher = receiveIvoucher;
    this.receiveVisitTip = receiveVisitTip;
    this.title = title;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: parent only supplies layout params. addView below
    // attaches the root when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.subscribe_pay_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Six lookups run in field order, and id is set before each one. The view named on failure is
    // therefore the first one not found; for example, a missing receive_visit_tip means
    // btn_action, image_delete_id and receive_ivoucher resolved and title and top_bg were never
    // searched.
    missingId: {
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.image_delete_id;
      AppCompatImageView imageDeleteId = ViewBindings.findChildViewById(rootView, id);
      if (imageDeleteId == null) {
        break missingId;
      }

      id = R.id.receive_ivoucher;
      AppCompatTextView receiveIvoucher = ViewBindings.findChildViewById(rootView, id);
      if (receiveIvoucher == null) {
        break missingId;
      }

      id = R.id.receive_visit_tip;
      AppCompatTextView receiveVisitTip = ViewBindings.findChildViewById(rootView, id);
      if (receiveVisitTip == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bg;
      // topBg is held as a plain View, so any view type carrying this ID passes the check.
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // The binding is built only after all six checks pass, and the cast of the root to
      // ConstraintLayout is the last step.
      return new SubscribePaySuccessDialogBinding((ConstraintLayout) rootView, btnAction,
          imageDeleteId, receiveIvoucher, receiveVisitTip, title, topBg);
    }
    // The integer id is converted to its resource name so the NullPointerException message
    // identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
