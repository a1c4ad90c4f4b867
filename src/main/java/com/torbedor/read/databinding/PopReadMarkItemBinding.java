/*
 * Binds the pop_read_mark_item layout, holding its LinearLayout root, three TextViews, a plain
 * View and an inner LinearLayout. inflate loads the layout and calls bind, which looks up the five
 * children in field order and returns a holder only when all five are found. A missing child ends
 * the lookups at once and becomes a NullPointerException carrying that child's resource name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PopReadMarkItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemContentDateId;

  @NonNull
  public final TextView itemContentId;

  @NonNull
  public final TextView itemContentPId;

  /**
   * Plain View type, so the lookup accepts whatever view class the layout gives this ID.
   */
  @NonNull
  public final View itemDiv;

  /**
   * An inner LinearLayout found by ID, separate from rootView, which is the layout's own root.
   */
  @NonNull
  public final LinearLayout markLayoutContentUp;

  /**
   * Takes the views as given without checking them; use bind to obtain them from an inflated root.
   */
  public PopReadMarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemContentDateId, @NonNull TextView itemContentId,
      @NonNull TextView itemContentPId, @NonNull View itemDiv,
      @NonNull LinearLayout markLayoutContentUp) {
    this.rootView = rootView;
    this.itemContentDateId = itemContentDateId;
    this.itemContentId = itemContentId;
    this.itemContentPId = itemContentPId;
    this.itemDiv = itemDiv;
    this.markLayoutContentUp = markLayoutContentUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that layout params still come from parent; the addView below attaches
    // it only on request.
    View root = inflater.inflate(R.layout.pop_read_mark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadMarkItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the first missing child.
    int id;
    missingId: {
      id = R.id.item_content_date_id;
      TextView itemContentDateId = ViewBindings.findChildViewById(rootView,
          R.id.item_content_date_id);
      if (itemContentDateId == null) {
        break missingId;
      }

      id = R.id.item_content_id;
      TextView itemContentId = ViewBindings.findChildViewById(rootView, R.id.item_content_id);
      if (itemContentId == null) {
        break missingId;
      }

      id = R.id.item_content_p_id;
      TextView itemContentPId = ViewBindings.findChildViewById(rootView, R.id.item_content_p_id);
      if (itemContentPId == null) {
        break missingId;
      }

      id = R.id.item_div;
      View itemDiv = ViewBindings.findChildViewById(rootView, R.id.item_div);
      if (itemDiv == null) {
        break missingId;
      }

      // Looked up last, so this ID is reported only when the four earlier children were all found.
      id = R.id.mark_layout_content_up;
      LinearLayout markLayoutContentUp = ViewBindings.findChildViewById(rootView,
          R.id.mark_layout_content_up);
      if (markLayoutContentUp == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new PopReadMarkItemBinding((LinearLayout) rootView, itemContentDateId, itemContentId,
          itemContentPId, itemDiv, markLayoutContentUp);
    }
    // Example: when item_content_p_id is absent, id stays at R.id.item_content_p_id, the lookups
    // for item_div and mark_layout_content_up never run, and the message ends in
    // package:id/item_content_p_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
