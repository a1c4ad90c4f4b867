/*
 * Holds typed references to the root ConstraintLayout and five child views of the
 * readtime_progress_layout layout. Both inflate overloads create the layout and pass its top view
 * to bind. bind looks up each child ID in order, throws on the first one missing, and otherwise
 * builds the binding whose getRoot returns that top view.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ProgressViewV2;

public final class ReadtimeProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countDownTimeEnd;

  @NonNull
  public final AppCompatTextView countDownTimeStart;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressViewV2 readTimeProgress;

  @NonNull
  public final Space readTimeSpace;

  public ReadtimeProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countDownTimeEnd, @NonNull AppCompatTextView countDownTimeStart,
      @NonNull AppCompatImageView icon, @NonNull ProgressViewV2 readTimeProgress,
      @NonNull Space readTimeSpace) {
    this.rootView = rootView;
    this.countDownTimeEnd = countDownTimeEnd;
    this.countDownTimeStart = countDownTimeStart;
    this.icon = icon;
    this.readTimeProgress = readTimeProgress;
    this.readTimeSpace = readTimeSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static ReadtimeProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadtimeProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the new root. Attaching is
    // left to the explicit addView below, which throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.readtime_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated top view, not parent, so lookups search only inside this layout.
    return bind(root);
  }

  @NonNull
  public static ReadtimeProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the throw below names the ID that failed. For example,
      // if count_down_time_end_a is absent, the message names that resource and no later lookup
      // runs.
      id = R.id.count_down_time_end_a;
      AppCompatTextView countDownTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeEnd == null) {
        break missingId;
      }

      id = R.id.count_down_time_start_a;
      AppCompatTextView countDownTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeStart == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.read_time_progress;
      ProgressViewV2 readTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (readTimeProgress == null) {
        break missingId;
      }

      id = R.id.read_time_space_id;
      Space readTimeSpace = ViewBindings.findChildViewById(rootView, id);
      if (readTimeSpace == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException instead of the missing-ID message.
      return new ReadtimeProgressLayoutBinding((ConstraintLayout) rootView, countDownTimeEnd,
          countDownTimeStart, icon, readTimeProgress, readTimeSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id still holding the ID of the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
