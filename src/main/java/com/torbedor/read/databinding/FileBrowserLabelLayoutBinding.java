/*
 * Binds the file_browser_label_layout layout, a LinearLayout root that holds one TextView with id
 * file_list_label_text. inflate creates it and calls bind, which finds that view or throws a
 * NullPointerException naming its id.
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

public final class FileBrowserLabelLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileListLabelText;

  public FileBrowserLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileListLabelText) {
    this.rootView = rootView;
    this.fileListLabelText = fileListLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so layout params match it, but added to parent only when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserLabelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, there is only one way to reach the throw below:
      // file_list_label_text missing from the tree.
      id = R.id.file_list_label_text;
      TextView fileListLabelText = ViewBindings.findChildViewById(rootView, id);
      if (fileListLabelText == null) {
        break missingId;
      }

      return new FileBrowserLabelLayoutBinding((LinearLayout) rootView, fileListLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
