/*
 * Binds the file_browser_faster layout, a LinearLayout root holding the two TextViews local_back
 * and local_path. inflate creates the row and passes it to bind, which checks both children and
 * either builds the binding or throws a NullPointerException naming the first absent id.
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

public final class FileBrowserFasterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileLocalHeadFast;

  @NonNull
  public final TextView localBack;

  @NonNull
  public final TextView localPath;

  public FileBrowserFasterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fileLocalHeadFast, @NonNull TextView localBack,
      @NonNull TextView localPath) {
    this.rootView = rootView;
    this.fileLocalHeadFast = fileLocalHeadFast;
    this.localBack = localBack;
    this.localPath = localPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserFasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserFasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but attaching by hand keeps the layout params fitted to parent.
    // addView then runs only when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.file_browser_faster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserFasterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field is the root itself, cast rather than looked up, so rootView and
      // fileLocalHeadFast refer to one LinearLayout. A root of another type fails here with
      // ClassCastException.
      LinearLayout fileLocalHeadFast = (LinearLayout) rootView;

      id = R.id.local_back;
      TextView localBack = ViewBindings.findChildViewById(rootView, id);
      if (localBack == null) {
        break missingId;
      }

      id = R.id.local_path;
      TextView localPath = ViewBindings.findChildViewById(rootView, id);
      if (localPath == null) {
        break missingId;
      }

      return new FileBrowserFasterBinding((LinearLayout) rootView, fileLocalHeadFast, localBack,
          localPath);
    }
    // Reached only through a break, when id holds local_back or local_path, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
