/*
 * Wraps the views of the cloud_my_note_book layout in final fields so callers reach them without
 * repeated lookups: a note-book ListView, a ZYTitleBar and a NoDataView, all inside a LinearLayout
 * root. Both inflate overloads build the view tree and pass it to bind. bind finds each child by
 * id and constructs the binding. bind can also be called directly on a tree inflated elsewhere
 * from the same layout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudMyNoteBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView cloudNoteBookList;

  @NonNull
  public final ZYTitleBar cloudTitleBar;

  /**
   * Same object as rootView: the root LinearLayout is exposed again under this name.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final NoDataView noDataView;

  public CloudMyNoteBookBinding(@NonNull LinearLayout rootView,
      @NonNull ListView cloudNoteBookList, @NonNull ZYTitleBar cloudTitleBar,
      @NonNull LinearLayout layout, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.cloudNoteBookList = cloudNoteBookList;
    this.cloudTitleBar = cloudTitleBar;
    this.layout = layout;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudMyNoteBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudMyNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; attaching is left to the next
    // step, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_my_note_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudMyNoteBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cloudNoteBookList;
      ListView cloudNoteBookList = ViewBindings.findChildViewById(rootView, id);
      if (cloudNoteBookList == null) {
        break missingId;
      }

      id = R.id.cloud_titleBar;
      ZYTitleBar cloudTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (cloudTitleBar == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so this field comes from casting the root
      // itself; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      return new CloudMyNoteBookBinding((LinearLayout) rootView, cloudNoteBookList, cloudTitleBar,
          layout, noDataView);
    }
    // Turns the id left by the failed lookup into its resource name, so a layout lacking only the
    // title bar yields a message ending with the cloud_titleBar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
