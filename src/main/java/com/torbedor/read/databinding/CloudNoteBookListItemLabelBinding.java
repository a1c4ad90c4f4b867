/*
 * Binds the cloud_note_book_list_item_label layout: a LinearLayout root, also exposed as
 * cloudTitleBar, and one TextView, cloudnoteDate. inflate builds the tree and passes it to bind,
 * which requires the TextView and throws if it is absent.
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

public final class CloudNoteBookListItemLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloudTitleBar;

  @NonNull
  public final TextView cloudnoteDate;

  public CloudNoteBookListItemLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudTitleBar, @NonNull TextView cloudnoteDate) {
    this.rootView = rootView;
    this.cloudTitleBar = cloudTitleBar;
    this.cloudnoteDate = cloudnoteDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookListItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookListItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_note_book_list_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookListItemLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root before any id is set: the root is not looked up, so the only id that
      // can reach the throw below is cloudnoteDate.
      LinearLayout cloudTitleBar = (LinearLayout) rootView;

      id = R.id.cloudnoteDate;
      TextView cloudnoteDate = ViewBindings.findChildViewById(rootView, id);
      if (cloudnoteDate == null) {
        break missingId;
      }

      // rootView and cloudTitleBar receive the same LinearLayout object.
      return new CloudNoteBookListItemLabelBinding((LinearLayout) rootView, cloudTitleBar,
          cloudnoteDate);
    }
    // Reached only when cloudnoteDate is missing, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
