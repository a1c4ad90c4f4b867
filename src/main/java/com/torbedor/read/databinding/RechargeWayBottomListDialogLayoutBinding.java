/*
 * Holds typed references to the views of the recharge_way_bottom_list_dialog_layout layout: a
 * ConstraintLayout root and five required children, one of them a RecyclerView. Both inflate
 * overloads end in bind, and bind can also be called directly on a root that is already inflated.
 * bind looks up every child and fails fast with the first missing id. The binding only stores
 * references, so it stays tied to the view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class RechargeWayBottomListDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatTextView moreId;

  @NonNull
  public final View moreIdBg;

  @NonNull
  public final RecyclerView recyclerViewId;

  @NonNull
  public final AppCompatTextView titleId;

  public RechargeWayBottomListDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDeleteId, @NonNull AppCompatTextView moreId,
      @NonNull View moreIdBg, @NonNull RecyclerView recyclerViewId,
      @NonNull AppCompatTextView titleId) {
    this.root = rootView;
    this.imageDeleteId = imageDeleteId;
    this.moreId = moreId;
    this.moreIdBg = moreIdBg;
    this.recyclerViewId = recyclerViewId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RechargeWayBottomListDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeWayBottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params, then attaches by
    // hand; this way the new root, not the parent, is what bind receives. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.recharge_way_bottom_list_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeWayBottomListDialogLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed; for example, if more_id is absent, id equals R.id.more_id when the
    // block is left.
    missingId: {
      id = R.id.image_delete_id;
      AppCompatImageView imageDeleteId = ViewBindings.findChildViewById(rootView, id);
      if (imageDeleteId == null) {
        break missingId;
      }

      id = R.id.more_id;
      AppCompatTextView moreId = ViewBindings.findChildViewById(rootView, id);
      if (moreId == null) {
        break missingId;
      }

      id = R.id.more_id_bg;
      View moreIdBg = ViewBindings.findChildViewById(rootView, id);
      if (moreIdBg == null) {
        break missingId;
      }

      id = R.id.recycler_view_id;
      RecyclerView recyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewId == null) {
        break missingId;
      }

      id = R.id.title_id;
      AppCompatTextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new RechargeWayBottomListDialogLayoutBinding((ConstraintLayout) rootView,
          imageDeleteId, moreId, moreIdBg, recyclerViewId, titleId);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
