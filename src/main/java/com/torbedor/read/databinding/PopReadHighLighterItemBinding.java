/*
 * Binds the pop_read_high_lighter_item layout, holding its LinearLayout root, three TextViews and
 * an inner LinearLayout as final fields. Either inflate overload loads the layout and delegates to
 * bind, which checks the four children in field order and throws a NullPointerException naming the
 * first one it cannot find. On success every field is non-null for the binding's lifetime.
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

public final class PopReadHighLighterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemContentId;

  @NonNull
  public final TextView itemContentPId;

  @NonNull
  public final LinearLayout noteLayoutContentUp;

  @NonNull
  public final TextView readNote;

  /**
   * Stores the views as given; bind is the path that ensures they all come from one inflated root.
   */
  public PopReadHighLighterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemContentId, @NonNull TextView itemContentPId,
      @NonNull LinearLayout noteLayoutContentUp, @NonNull TextView readNote) {
    this.rootView = rootView;
    this.itemContentId = itemContentId;
    this.itemContentPId = itemContentPId;
    this.noteLayoutContentUp = noteLayoutContentUp;
    this.readNote = readNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadHighLighterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadHighLighterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, so its layout params come
    // from parent and the addView below alone decides attachment.
    View root = inflater.inflate(R.layout.pop_read_high_lighter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadHighLighterItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; the labeled break leaves it holding the ID that failed.
    int id;
    missingId: {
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

      id = R.id.note_layout_content_up;
      // This is a child LinearLayout found by ID, a different view from the root LinearLayout
      // stored in rootView.
      LinearLayout noteLayoutContentUp = ViewBindings.findChildViewById(rootView,
          R.id.note_layout_content_up);
      if (noteLayoutContentUp == null) {
        break missingId;
      }

      id = R.id.read_note;
      TextView readNote = ViewBindings.findChildViewById(rootView, R.id.read_note);
      if (readNote == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new PopReadHighLighterItemBinding((LinearLayout) rootView, itemContentId, itemContentPId,
          noteLayoutContentUp, readNote);
    }
    // getResourceName turns the numeric ID into a readable name, so a missing read_note gives a
    // message ending in package:id/read_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
