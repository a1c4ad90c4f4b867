/*
 * Binds the file_browser_one layout: a LinearLayout root holding a FileIndexListView and two
 * TextViews with ids tvLoading and tvNotData. inflate builds the tree and calls bind, which checks
 * the list and then the two text views. It returns a fully populated binding or throws a
 * NullPointerException that names the first missing id.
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

import com.torbedor.iReader.local.fileindex.FileIndexListView;
import com.torbedor.read.R;

public final class FileBrowserOneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FileIndexListView fileBrowserListId;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNotData;

  public FileBrowserOneBinding(@NonNull LinearLayout rootView,
      @NonNull FileIndexListView fileBrowserListId, @NonNull LinearLayout layout,
      @NonNull TextView tvLoading, @NonNull TextView tvNotData) {
    this.rootView = rootView;
    this.fileBrowserListId = fileBrowserListId;
    this.layout = layout;
    this.tvLoading = tvLoading;
    this.tvNotData = tvNotData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflation uses the parent for layout params but does not attach. The explicit addView
    // follows only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.file_browser_list_id;
      FileIndexListView fileBrowserListId = ViewBindings.findChildViewById(rootView, id);
      if (fileBrowserListId == null) {
        break missingId;
      }

      // The root is cast into layout only after the list was found, so rootView and layout end up
      // the same LinearLayout. A wrong root type throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvNotData;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      return new FileBrowserOneBinding((LinearLayout) rootView, fileBrowserListId, layout,
          tvLoading, tvNotData);
    }
    // Only reachable by a break. If tvLoading is present but tvNotData is not, id holds tvNotData
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
