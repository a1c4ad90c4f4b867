/*
 * Holds typed references to the views of the read_time_task_retain_dialog layout, found once when
 * the binding is created. Both inflate methods inflate the layout and pass the result to bind.
 * bind finds each required child by id and hands them to the constructor. The root is a
 * FrameLayout and every other field is found under it. Instances keep no state beyond these final
 * references, and a missing child stops binding with a NullPointerException that names its id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ProgressViewV2;

public final class ReadTimeTaskRetainDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeId;

  @NonNull
  public final MaterialButton continueReadBtn;

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final AppCompatTextView getVouchersId;

  @NonNull
  public final ProgressViewV2 progressBar;

  @NonNull
  public final AppCompatTextView readCountDownId;

  @NonNull
  public final AppCompatImageView readTaskIcon;

  @NonNull
  public final AppCompatImageView topBg;

  /**
   * Stores the views as given, with no checks of its own; bind is the path that ensures each one
   * is non-null, so any direct caller must give the same guarantee.
   */
  public ReadTimeTaskRetainDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeId, @NonNull MaterialButton continueReadBtn,
      @NonNull ConstraintLayout dialogRoot, @NonNull AppCompatTextView getVouchersId,
      @NonNull ProgressViewV2 progressBar, @NonNull AppCompatTextView readCountDownId,
      @NonNull AppCompatImageView readTaskIcon, @NonNull AppCompatImageView topBg) {
    this.rootView = rootView;
    this.closeId = closeId;
    this.continueReadBtn = continueReadBtn;
    this.dialogRoot = dialogRoot;
    this.getVouchersId = getVouchersId;
    this.progressBar = progressBar;
    this.readCountDownId = readCountDownId;
    this.readTaskIcon = readTaskIcon;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent until the caller adds it to
   * a container.
   */
  @NonNull
  public static ReadTimeTaskRetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadTimeTaskRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards, so the binding's root is the layout's
    // own FrameLayout and never parent.
    View root = inflater.inflate(R.layout.read_time_task_retain_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's FrameLayout root: the cast happens only after all eight lookups
   * succeed, and any other view type then fails with ClassCastException.
   */
  @NonNull
  public static ReadTimeTaskRetainDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw below with id still holding the lookup that failed.
    missingId: {
      id = R.id.close_id;
      AppCompatImageView closeId = ViewBindings.findChildViewById(rootView, R.id.close_id);
      if (closeId == null) {
        break missingId;
      }

      id = R.id.continue_read_btn;
      MaterialButton continueReadBtn = ViewBindings.findChildViewById(rootView, R.id.continue_read_btn);
      if (continueReadBtn == null) {
        break missingId;
      }

      id = R.id.dialog_root;
      ConstraintLayout dialogRoot = ViewBindings.findChildViewById(rootView, R.id.dialog_root);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.get_vouchers_id;
      AppCompatTextView getVouchersId = ViewBindings.findChildViewById(rootView, R.id.get_vouchers_id);
      if (getVouchersId == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressViewV2 progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.read_count_down_id;
      AppCompatTextView readCountDownId = ViewBindings.findChildViewById(rootView, R.id.read_count_down_id);
      if (readCountDownId == null) {
        break missingId;
      }

      id = R.id.read_task_icon;
      AppCompatImageView readTaskIcon = ViewBindings.findChildViewById(rootView, R.id.read_task_icon);
      if (readTaskIcon == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      return new ReadTimeTaskRetainDialogBinding((FrameLayout) rootView, closeId, continueReadBtn,
          dialogRoot, getVouchersId, progressBar, readCountDownId, readTaskIcon, topBg);
    }
    // Example: if close_id is absent, id stays R.id.close_id and the message ends with its
    // resource name in package:id/close_id form. Lookups stop at the first miss, so only one id is
    // reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
