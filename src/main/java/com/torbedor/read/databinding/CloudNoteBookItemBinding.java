/*
 * Binds the cloud_note_book_item layout: a LinearLayout root with a cover ImageView, three
 * TextViews and an inner LinearLayout under the id lineBg. Both inflate overloads end in bind,
 * which looks up each of the five children by id in field order. The binding is therefore either
 * complete or not created at all.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CloudNoteBookItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cloudNoteBookCover;

  @NonNull
  public final TextView cloudNoteBookNum;

  @NonNull
  public final TextView cloudNoteBookTime;

  @NonNull
  public final TextView cloudNoteName;

  @NonNull
  public final LinearLayout lineBg;

  public CloudNoteBookItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cloudNoteBookCover, @NonNull TextView cloudNoteBookNum,
      @NonNull TextView cloudNoteBookTime, @NonNull TextView cloudNoteName,
      @NonNull LinearLayout lineBg) {
    this.rootView = rootView;
    this.cloudNoteBookCover = cloudNoteBookCover;
    this.cloudNoteBookNum = cloudNoteBookNum;
    this.cloudNoteBookTime = cloudNoteBookTime;
    this.cloudNoteName = cloudNoteName;
    this.lineBg = lineBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build layout params from the parent
    // while keeping the add step under the attachToParent check below.
    View root = inflater.inflate(R.layout.cloud_note_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed check jumps past the constructor to the throw below; id is assigned before each
    // lookup, so it always names the view that was not found.
    missingId: {
      id = R.id.cloudNoteBookCover;
      ImageView cloudNoteBookCover = ViewBindings.findChildViewById(rootView, id);
      if (cloudNoteBookCover == null) {
        break missingId;
      }

      id = R.id.cloudNoteBookNum;
      TextView cloudNoteBookNum = ViewBindings.findChildViewById(rootView, id);
      if (cloudNoteBookNum == null) {
        break missingId;
      }

      id = R.id.cloudNoteBookTime;
      TextView cloudNoteBookTime = ViewBindings.findChildViewById(rootView, id);
      if (cloudNoteBookTime == null) {
        break missingId;
      }

      id = R.id.cloudNoteName;
      TextView cloudNoteName = ViewBindings.findChildViewById(rootView, id);
      if (cloudNoteName == null) {
        break missingId;
      }

      id = R.id.lineBg;
      LinearLayout lineBg = ViewBindings.findChildViewById(rootView, id);
      if (lineBg == null) {
        break missingId;
      }

      // Every argument here is non-null because each lookup above was checked, matching the
      // @NonNull fields.
      return new CloudNoteBookItemBinding((LinearLayout) rootView, cloudNoteBookCover,
          cloudNoteBookNum, cloudNoteBookTime, cloudNoteName, lineBg);
    }
    // getResourceName reports, for example, the lineBg entry when only the last lookup failed
    // after the four before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
