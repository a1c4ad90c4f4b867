/*
 * Binds the file_browser_label_layout_index layout, shaped like the plain label binding: a
 * LinearLayout root and one TextView under the id file_list_label_text. inflate builds the row and
 * runs bind, which returns the binding or throws when that view is absent.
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

public final class FileBrowserLabelLayoutIndexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileListLabelText;

  public FileBrowserLabelLayoutIndexBinding(@NonNull LinearLayout rootView,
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
  public static FileBrowserLabelLayoutIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserLabelLayoutIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent guides layout params here, but the inflater does not attach. The explicit add below
    // does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.file_browser_label_layout_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserLabelLayoutIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.file_list_label_text;
      TextView fileListLabelText = ViewBindings.findChildViewById(rootView, id);
      if (fileListLabelText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a root of any
      // other type.
      return new FileBrowserLabelLayoutIndexBinding((LinearLayout) rootView, fileListLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
