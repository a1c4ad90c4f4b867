/*
 * Gives typed access to the subscribe_toast_view layout: its ConstraintLayout root, a plain View,
 * two image views and a text view. Both inflate overloads inflate the tree detached and attach it
 * to the parent only when asked. Both finish in bind, which resolves the four children by ID and
 * throws if any is absent, so every field of a constructed binding is set.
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

public final class SubscribeToastViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backId;

  @NonNull
  public final AppCompatImageView closeId;

  @NonNull
  public final AppCompatImageView crown;

  @NonNull
  public final AppCompatTextView toastTestId;

  public SubscribeToastViewBinding(@NonNull ConstraintLayout rootView, @NonNull View backId,
      @NonNull AppCompatImageView closeId, @NonNull AppCompatImageView crown,
      @NonNull AppCompatTextView toastTestId) {
    this.rootView = rootView;
    this.backId = backId;
    this.closeId = closeId;
    this.crown = crown;
    this.toastTestId = toastTestId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.subscribe_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeToastViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The order is back_id, close_id, crown, toast_test_id. A tree missing both close_id and crown
    // fails on close_id, because the search stops at the first null.
    missingId: {
      id = R.id.back_id;
      // back_id is bound as a plain View, so this check confirms only that the view is present,
      // not its type.
      View backId = ViewBindings.findChildViewById(rootView, id);
      if (backId == null) {
        break missingId;
      }

      id = R.id.close_id;
      AppCompatImageView closeId = ViewBindings.findChildViewById(rootView, id);
      if (closeId == null) {
        break missingId;
      }

      id = R.id.crown;
      AppCompatImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.toast_test_id;
      AppCompatTextView toastTestId = ViewBindings.findChildViewById(rootView, id);
      if (toastTestId == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new SubscribeToastViewBinding((ConstraintLayout) rootView, backId, closeId, crown,
          toastTestId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
