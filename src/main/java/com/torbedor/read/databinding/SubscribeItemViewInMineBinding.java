/*
 * Binds the ConstraintLayout root of subscribe_item_view_in_mine and its three text views into
 * final fields. The inflate overloads build the tree detached, add it to the parent only when
 * asked, and pass it to bind. bind resolves the children by ID and only then constructs the
 * binding, so a binding never exists with a child absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SubscribeItemViewInMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subscribeStatus;

  @NonNull
  public final AppCompatTextView subscribeUpdate;

  @NonNull
  public final AppCompatTextView subscribedIdTitle;

  public SubscribeItemViewInMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subscribeStatus, @NonNull AppCompatTextView subscribeUpdate,
      @NonNull AppCompatTextView subscribedIdTitle) {
    this.rootView = rootView;
    this.subscribeStatus = subscribeStatus;
    this.subscribeUpdate = subscribeUpdate;
    this.subscribedIdTitle = subscribedIdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeItemViewInMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeItemViewInMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false still lets the inflater give the root layout params
    // for that container. addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.subscribe_item_view_in_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeItemViewInMineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The three lookups run in a fixed order, and the first null breaks out with id naming that
    // view. For example, a layout missing both subscribe_update and subscribed_id_title reports
    // only subscribe_update.
    missingId: {
      id = R.id.subscribe_status;
      AppCompatTextView subscribeStatus = ViewBindings.findChildViewById(rootView, id);
      if (subscribeStatus == null) {
        break missingId;
      }

      id = R.id.subscribe_update;
      AppCompatTextView subscribeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (subscribeUpdate == null) {
        break missingId;
      }

      id = R.id.subscribed_id_title;
      AppCompatTextView subscribedIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribedIdTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. It runs only after all three
      // children are found.
      return new SubscribeItemViewInMineBinding((ConstraintLayout) rootView, subscribeStatus,
          subscribeUpdate, subscribedIdTitle);
    }
    // getResourceName turns the integer ID back into its package:type/entry name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
