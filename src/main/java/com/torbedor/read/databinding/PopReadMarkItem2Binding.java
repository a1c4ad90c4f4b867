/*
 * Binds the pop_read_mark_item2 layout, whose root is a ConstraintLayout, to three
 * AppCompatTextView fields and one plain View. The inflate overloads load the layout and hand the
 * root to bind, which finds each child by ID in a fixed order. The first child that cannot be
 * found stops the search and is reported by name in a NullPointerException.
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

public final class PopReadMarkItem2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemContentDateId;

  @NonNull
  public final AppCompatTextView itemContentId;

  @NonNull
  public final AppCompatTextView itemContentPId;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View itemDiv;

  public PopReadMarkItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemContentDateId, @NonNull AppCompatTextView itemContentId,
      @NonNull AppCompatTextView itemContentPId, @NonNull View itemDiv) {
    this.rootView = rootView;
    this.itemContentDateId = itemContentDateId;
    this.itemContentId = itemContentId;
    this.itemContentPId = itemContentPId;
    this.itemDiv = itemDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadMarkItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadMarkItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent supplies layout params; the view is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_read_mark_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadMarkItem2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is the one reported if the labeled block is
    // left by break.
    int id;
    missingId: {
      id = R.id.item_content_date_id;
      // The result is assigned to an AppCompatTextView local, so a view of another class under
      // this ID fails with ClassCastException rather than the missing-view error.
      AppCompatTextView itemContentDateId = ViewBindings.findChildViewById(rootView,
          R.id.item_content_date_id);
      if (itemContentDateId == null) {
        break missingId;
      }

      id = R.id.item_content_id;
      AppCompatTextView itemContentId = ViewBindings.findChildViewById(rootView,
          R.id.item_content_id);
      if (itemContentId == null) {
        break missingId;
      }

      id = R.id.item_content_p_id;
      AppCompatTextView itemContentPId = ViewBindings.findChildViewById(rootView,
          R.id.item_content_p_id);
      if (itemContentPId == null) {
        break missingId;
      }

      id = R.id.item_div;
      View itemDiv = ViewBindings.findChildViewById(rootView, R.id.item_div);
      if (itemDiv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new PopReadMarkItem2Binding((ConstraintLayout) rootView, itemContentDateId,
          itemContentId, itemContentPId, itemDiv);
    }
    // Example: if item_div is the only absent view, the three text lookups pass, id ends as
    // R.id.item_div and the message names package:id/item_div.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
