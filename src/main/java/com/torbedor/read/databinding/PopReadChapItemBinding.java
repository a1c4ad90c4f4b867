/*
 * Inflates pop_read_chap_item, or wraps an existing view, and resolves three required children
 * next to the ConstraintLayout root. Both inflate overloads funnel into bind, the only path that
 * checks the children exist.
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

public final class PopReadChapItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chapterLock;

  @NonNull
  public final AppCompatTextView itemContentId;

  /**
   * Typed only as View, so a view of any class with id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Stores the arguments as given, with no checks. Only bind guarantees they come from rootView's
   * layout.
   */
  public PopReadChapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chapterLock, @NonNull AppCompatTextView itemContentId,
      @NonNull View line) {
    this.rootView = rootView;
    this.chapterLock = chapterLock;
    this.itemContentId = itemContentId;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadChapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind gets the layout root itself, not parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.pop_read_chap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.chapter_lock;
      AppCompatImageView chapterLock = ViewBindings.findChildViewById(rootView, id);
      if (chapterLock == null) {
        break missingId;
      }

      id = R.id.item_content_id;
      AppCompatTextView itemContentId = ViewBindings.findChildViewById(rootView, id);
      // Example: if chapter_lock exists but item_content_id does not, id is R.id.item_content_id
      // when this break fires, so that name is reported and line is never searched.
      if (itemContentId == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all three lookups and then fails here with
      // ClassCastException.
      return new PopReadChapItemBinding((ConstraintLayout) rootView, chapterLock, itemContentId,
          line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
