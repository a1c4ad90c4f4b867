/*
 * Wraps the subscribe_loading_end_dialog layout: a ConstraintLayout root holding two text views,
 * an image view and two buttons, each kept in a final field. Child views reach the constructor
 * only through bind, which both inflate overloads call after building the tree. As a result, a
 * binding never exists with a child absent. getRoot returns the same root that was passed to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SubscribeLoadingEndDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desText;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatButton subscribeFail;

  @NonNull
  public final AppCompatButton subscribePaid;

  @NonNull
  public final AppCompatTextView titleId;

  public SubscribeLoadingEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desText, @NonNull AppCompatImageView imageDeleteId,
      @NonNull AppCompatButton subscribeFail, @NonNull AppCompatButton subscribePaid,
      @NonNull AppCompatTextView titleId) {
    this.rootView = rootView;
    this.desText = desText;
    this.imageDeleteId = imageDeleteId;
    this.subscribeFail = subscribeFail;
    this.subscribePaid = subscribePaid;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and parent only supplies layout params. Attaching
    // happens below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subscribe_loading_end_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Each of the five IDs is tried in order, and id is updated before each try, so the first one
    // not found is the one reported. For example, with only subscribe_paid absent, des_text,
    // image_delete_id and subscribe_fail resolve, title_id is never looked up, and the message
    // names subscribe_paid.
    missingId: {
      id = R.id.des_text;
      AppCompatTextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.image_delete_id;
      AppCompatImageView imageDeleteId = ViewBindings.findChildViewById(rootView, id);
      if (imageDeleteId == null) {
        break missingId;
      }

      id = R.id.subscribe_fail;
      // The found view is assigned to an AppCompatButton without a type check. A view with this ID
      // but of another type would raise ClassCastException here, not the missing-view error.
      AppCompatButton subscribeFail = ViewBindings.findChildViewById(rootView, id);
      if (subscribeFail == null) {
        break missingId;
      }

      id = R.id.subscribe_paid;
      AppCompatButton subscribePaid = ViewBindings.findChildViewById(rootView, id);
      if (subscribePaid == null) {
        break missingId;
      }

      id = R.id.title_id;
      AppCompatTextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      return new SubscribeLoadingEndDialogBinding((ConstraintLayout) rootView, desText,
          imageDeleteId, subscribeFail, subscribePaid, titleId);
    }
    // This point is reached only through a break. The message appends the full resource name of
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
