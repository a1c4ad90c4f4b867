/*
 * Binds the cloud_note_book_list_item layout, whose LinearLayout root holds two TextViews and
 * three LinearLayouts found under the ids edit, remove and share. inflate builds the tree and
 * delegates to bind. bind checks each child by id in a set order and constructs the binding from
 * them. The root is exposed twice, as rootView and as cloudTitleBar.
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

public final class CloudNoteBookListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cloudRemark;

  @NonNull
  public final TextView cloudSummary;

  @NonNull
  public final LinearLayout cloudTitleBar;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final LinearLayout remove;

  @NonNull
  public final LinearLayout share;

  public CloudNoteBookListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudRemark, @NonNull TextView cloudSummary,
      @NonNull LinearLayout cloudTitleBar, @NonNull LinearLayout edit,
      @NonNull LinearLayout remove, @NonNull LinearLayout share) {
    this.rootView = rootView;
    this.cloudRemark = cloudRemark;
    this.cloudSummary = cloudSummary;
    this.cloudTitleBar = cloudTitleBar;
    this.edit = edit;
    this.remove = remove;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.cloud_note_book_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is cloudRemark, cloudSummary, edit, remove, share; the first missing one
    // decides the error.
    missingId: {
      id = R.id.cloudRemark;
      TextView cloudRemark = ViewBindings.findChildViewById(rootView, id);
      if (cloudRemark == null) {
        break missingId;
      }

      id = R.id.cloudSummary;
      TextView cloudSummary = ViewBindings.findChildViewById(rootView, id);
      if (cloudSummary == null) {
        break missingId;
      }

      // cloudTitleBar is the root view itself, so it is cast here rather than searched, because
      // findChildViewById looks only below the root; rootView and cloudTitleBar therefore refer to
      // the same object.
      LinearLayout cloudTitleBar = (LinearLayout) rootView;

      id = R.id.edit;
      LinearLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.remove;
      LinearLayout remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The first and fourth arguments are the same root; neither cast is checked, so a
      // non-LinearLayout root throws ClassCastException.
      return new CloudNoteBookListItemBinding((LinearLayout) rootView, cloudRemark, cloudSummary,
          cloudTitleBar, edit, remove, share);
    }
    // With remove absent, the edit lookup has passed, id holds R.id.remove, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
