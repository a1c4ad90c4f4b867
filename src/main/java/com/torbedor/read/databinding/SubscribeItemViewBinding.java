/*
 * Holds typed references to the ConstraintLayout root of subscribe_item_view and its five child
 * views, so callers reach them without repeated lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind finds each child by ID and hands them all to the constructor.
 * bind can also be called directly on a view already inflated from this layout. A binding is
 * created only once every child is found, so each field is set once in the constructor and never
 * holds null afterwards.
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

public final class SubscribeItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subscribedAvailableVoucher;

  @NonNull
  public final View subscribedDivider;

  @NonNull
  public final AppCompatTextView subscribedExpire;

  @NonNull
  public final AppCompatTextView subscribedHasGetVoucher;

  @NonNull
  public final AppCompatTextView subscribedIdTitle;

  public SubscribeItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subscribedAvailableVoucher, @NonNull View subscribedDivider,
      @NonNull AppCompatTextView subscribedExpire, @NonNull AppCompatTextView subscribedHasGetVoucher,
      @NonNull AppCompatTextView subscribedIdTitle) {
    this.rootView = rootView;
    this.subscribedAvailableVoucher = subscribedAvailableVoucher;
    this.subscribedDivider = subscribedDivider;
    this.subscribedExpire = subscribedExpire;
    this.subscribedHasGetVoucher = subscribedHasGetVoucher;
    this.subscribedIdTitle = subscribedIdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so the new root gets layout params that suit that
    // container. Attaching stays false here and is done by addView below, so the same bind path
    // runs either way.
    View root = inflater.inflate(R.layout.subscribe_item_view, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument inflate passes null
    // together with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if
    // subscribed_expire is absent, the first two lookups succeed, the last two are skipped, and id
    // still holds R.id.subscribed_expire for the message below.
    missingId: {
      id = R.id.subscribed_available_voucher;
      AppCompatTextView subscribedAvailableVoucher = ViewBindings.findChildViewById(rootView, id);
      if (subscribedAvailableVoucher == null) {
        break missingId;
      }

      id = R.id.subscribed_divider;
      View subscribedDivider = ViewBindings.findChildViewById(rootView, id);
      if (subscribedDivider == null) {
        break missingId;
      }

      id = R.id.subscribed_expire;
      AppCompatTextView subscribedExpire = ViewBindings.findChildViewById(rootView, id);
      if (subscribedExpire == null) {
        break missingId;
      }

      id = R.id.subscribed_has_get_voucher;
      AppCompatTextView subscribedHasGetVoucher = ViewBindings.findChildViewById(rootView, id);
      if (subscribedHasGetVoucher == null) {
        break missingId;
      }

      id = R.id.subscribed_id_title;
      AppCompatTextView subscribedIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribedIdTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root of another type therefore
      // fails with ClassCastException, not with the missing-view message.
      return new SubscribeItemViewBinding((ConstraintLayout) rootView, subscribedAvailableVoucher,
          subscribedDivider, subscribedExpire, subscribedHasGetVoucher, subscribedIdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
