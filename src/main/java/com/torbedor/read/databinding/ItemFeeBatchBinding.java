/*
 * Binds the item_fee_batch layout, a FrameLayout root with two text views, into one object with
 * typed fields. Both inflate overloads end in bind, which finds each child by id, stops at the
 * first missing one and reports it by resource name. A given root view can be bound again at any
 * time, since bind only reads the tree.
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

public final class ItemFeeBatchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvBatchDesc;

  @NonNull
  public final TextView tvDiscount;

  public ItemFeeBatchBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBatchDesc,
      @NonNull TextView tvDiscount) {
    this.rootView = rootView;
    this.tvBatchDesc = tvBatchDesc;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeeBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root's layout attributes suit the
    // parent's type while the root itself is returned. Attaching then happens only on request, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fee_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeBatchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // tv_batch_desc is looked up before tv_discount. If tv_batch_desc is missing, the second
    // lookup never runs and the error names tv_batch_desc.
    missingId: {
      id = R.id.tv_batch_desc;
      TextView tvBatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails after both children were found.
      return new ItemFeeBatchBinding((FrameLayout) rootView, tvBatchDesc, tvDiscount);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
