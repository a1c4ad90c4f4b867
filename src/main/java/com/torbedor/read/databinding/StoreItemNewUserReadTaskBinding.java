/*
 * Binds the store_item_new_user_read_task layout, a LinearLayout root with a header
 * ConstraintLayout, two AppCompat text views and a label, a decor image, a ZYHorizontalScrollView
 * and a NewUserReadProgressView. Callers get an instance either from inflate, which inflates the
 * layout and then calls bind, or from bind directly on an existing view tree. bind resolves seven
 * children one after another, each with its id recorded first, and throws on the first one that is
 * missing. The fields are final, so a binding keeps pointing at the views it was built with.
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

import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.readingprogress.NewUserReadProgressView;

public final class StoreItemNewUserReadTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Although named as a button, this is an AppCompatTextView; its type is what the lookup in bind
   * casts to.
   */
  @NonNull
  public final AppCompatTextView btnReadTimeGet;

  @NonNull
  public final ConstraintLayout clHeaderReadTime;

  /**
   * A custom scroll view from another package; it is found and cast like the standard views, so
   * the view under this id must be that class or a subclass.
   */
  @NonNull
  public final ZYHorizontalScrollView hsvReadTimeTask;

  @NonNull
  public final AppCompatImageView ivReadTimeDecor;

  /**
   * The progress view is also a custom class, and like the others the layout must contain it under
   * pv_read_time_progress for bind to succeed.
   */
  @NonNull
  public final NewUserReadProgressView pvReadTimeProgress;

  @NonNull
  public final AppCompatTextView tvReadTimeLabel;

  @NonNull
  public final AppCompatTextView tvReadTimeRewardLabel;

  public StoreItemNewUserReadTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnReadTimeGet, @NonNull ConstraintLayout clHeaderReadTime,
      @NonNull ZYHorizontalScrollView hsvReadTimeTask, @NonNull AppCompatImageView ivReadTimeDecor,
      @NonNull NewUserReadProgressView pvReadTimeProgress, @NonNull AppCompatTextView tvReadTimeLabel,
      @NonNull AppCompatTextView tvReadTimeRewardLabel) {
    this.root = rootView;
    this.btnReadTimeGet = btnReadTimeGet;
    this.clHeaderReadTime = clHeaderReadTime;
    this.hsvReadTimeTask = hsvReadTimeTask;
    this.ivReadTimeDecor = ivReadTimeDecor;
    this.pvReadTimeProgress = pvReadTimeProgress;
    this.tvReadTimeLabel = tvReadTimeLabel;
    this.tvReadTimeRewardLabel = tvReadTimeRewardLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a caller passing true must also pass a
    // non-null parent, or the addView below throws.
    View root = inflater.inflate(R.layout.store_item_new_user_read_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup; because id is assigned before each
    // search, the break leaves it at the missing view's id.
    missingId: {
      id = R.id.btn_read_time_get;
      AppCompatTextView btnReadTimeGet = ViewBindings.findChildViewById(rootView, R.id.btn_read_time_get);
      if (btnReadTimeGet == null) {
        break missingId;
      }

      id = R.id.cl_header_read_time;
      ConstraintLayout clHeaderReadTime = ViewBindings.findChildViewById(rootView, R.id.cl_header_read_time);
      if (clHeaderReadTime == null) {
        break missingId;
      }

      id = R.id.hsv_read_time_task;
      // If a view exists under this id but is not a ZYHorizontalScrollView, the implicit generic
      // cast throws ClassCastException here rather than breaking out.
      ZYHorizontalScrollView hsvReadTimeTask = ViewBindings.findChildViewById(rootView, R.id.hsv_read_time_task);
      if (hsvReadTimeTask == null) {
        break missingId;
      }

      id = R.id.iv_read_time_decor;
      AppCompatImageView ivReadTimeDecor = ViewBindings.findChildViewById(rootView, R.id.iv_read_time_decor);
      if (ivReadTimeDecor == null) {
        break missingId;
      }

      id = R.id.pv_read_time_progress;
      // Same rule for the progress view: a wrong class throws at this assignment, while a missing
      // view takes the break.
      NewUserReadProgressView pvReadTimeProgress = ViewBindings.findChildViewById(rootView, R.id.pv_read_time_progress);
      if (pvReadTimeProgress == null) {
        break missingId;
      }

      id = R.id.tv_read_time_label;
      AppCompatTextView tvReadTimeLabel = ViewBindings.findChildViewById(rootView, R.id.tv_read_time_label);
      if (tvReadTimeLabel == null) {
        break missingId;
      }

      // Last lookup: if only tv_read_time_reward_label is missing, the six earlier checks pass and
      // the message names this id.
      id = R.id.tv_read_time_reward_label;
      AppCompatTextView tvReadTimeRewardLabel = ViewBindings.findChildViewById(rootView, R.id.tv_read_time_reward_label);
      if (tvReadTimeRewardLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails for any other root type even when all
      // seven children were found.
      return new StoreItemNewUserReadTaskBinding((LinearLayout) rootView, btnReadTimeGet,
          clHeaderReadTime, hsvReadTimeTask, ivReadTimeDecor, pvReadTimeProgress, tvReadTimeLabel,
          tvReadTimeRewardLabel);
    }
    // getResourceName maps the int to package:type/entry form, so the exception text ends in id/
    // followed by the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
