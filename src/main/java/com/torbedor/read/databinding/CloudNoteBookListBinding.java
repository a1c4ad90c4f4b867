/*
 * Binds the cloud_note_book_list layout, a LinearLayout root holding a NoteListView and a
 * ZYTitleBar. inflate produces the view tree and passes it to bind. bind resolves both children by
 * id and builds the binding, or throws naming the first id it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.cloud3.ui.NoteListView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CloudNoteBookListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NoteListView cloudNoteBookList;

  @NonNull
  public final ZYTitleBar cloudTitleBar;

  public CloudNoteBookListBinding(@NonNull LinearLayout rootView,
      @NonNull NoteListView cloudNoteBookList, @NonNull ZYTitleBar cloudTitleBar) {
    this.rootView = rootView;
    this.cloudNoteBookList = cloudNoteBookList;
    this.cloudTitleBar = cloudTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_note_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // cloudNoteBookList is looked up first, so a layout missing both children reports
    // cloudNoteBookList, not cloud_titleBar.
    missingId: {
      id = R.id.cloudNoteBookList;
      NoteListView cloudNoteBookList = ViewBindings.findChildViewById(rootView, id);
      if (cloudNoteBookList == null) {
        break missingId;
      }

      id = R.id.cloud_titleBar;
      ZYTitleBar cloudTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (cloudTitleBar == null) {
        break missingId;
      }

      // The root is cast without a check; only the two children are verified above.
      return new CloudNoteBookListBinding((LinearLayout) rootView, cloudNoteBookList,
          cloudTitleBar);
    }
    // Converts the leftover id to its resource name for the message; the thrown type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
