/*
 * Wraps the inflated section_charge_reminder layout, a FrameLayout root holding two TextViews, and
 * gives typed references to them. Both inflate overloads end in bind. bind looks up each child by
 * id and either builds the binding or throws an exception naming the first id it could not find. A
 * caller therefore gets either every view or an exception, never a partly filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SectionChargeReminderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvContainsFeedBack;

  @NonNull
  public final TextView tvUsername;

  public SectionChargeReminderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContainsFeedBack, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.tvContainsFeedBack = tvContainsFeedBack;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionChargeReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionChargeReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build LayoutParams from
    // it, while this method does any attaching itself. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.section_charge_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionChargeReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_contains_feed_back;
      TextView tvContainsFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvContainsFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type throws
      // ClassCastException here, after both children were already found.
      return new SectionChargeReminderBinding((FrameLayout) rootView, tvContainsFeedBack,
          tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
