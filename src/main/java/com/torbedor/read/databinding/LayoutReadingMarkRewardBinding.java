/*
 * Binds the reading-mark reward layout, a ConstraintLayout root holding one image view and one
 * text view. inflate builds the view tree from the layout resource and passes it on to bind, which
 * finds both children by id. If either is missing, bind throws with that child's resource name
 * instead of returning a binding.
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

import com.torbedor.read.R;

public final class LayoutReadingMarkRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivReadingRewardIvouch;

  @NonNull
  public final AppCompatTextView tvReadingRewardText;

  public LayoutReadingMarkRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivReadingRewardIvouch,
      @NonNull AppCompatTextView tvReadingRewardText) {
    this.rootView = rootView;
    this.ivReadingRewardIvouch = ivReadingRewardIvouch;
    this.tvReadingRewardText = tvReadingRewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching follows separately, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reading_mark_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The image is checked first: with both children missing, id still holds
    // iv_reading_reward_ivouch at the break, and that is the name reported.
    missingId: {
      id = R.id.iv_reading_reward_ivouch;
      AppCompatImageView ivReadingRewardIvouch = ViewBindings.findChildViewById(rootView, id);
      if (ivReadingRewardIvouch == null) {
        break missingId;
      }

      id = R.id.tv_reading_reward_text;
      AppCompatTextView tvReadingRewardText = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingRewardText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout.
      return new LayoutReadingMarkRewardBinding((ConstraintLayout) rootView, ivReadingRewardIvouch,
          tvReadingRewardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
