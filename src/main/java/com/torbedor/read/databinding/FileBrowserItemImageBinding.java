/*
 * Binds the file_browser_item_image layout, a LinearLayout root with a CompoundButton_EX, a
 * LocalIconImageView and two TextViews with ids image_name_t and image_type. inflate builds the
 * row and delegates to bind. bind resolves the four children in order and either returns a binding
 * whose fields are all non-null or throws naming the first missing one.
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

import com.torbedor.iReader.local.ui.LocalIconImageView;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class FileBrowserItemImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompoundButton_EX defualtCompoundButton;

  @NonNull
  public final LocalIconImageView icon;

  @NonNull
  public final TextView imageNameT;

  @NonNull
  public final TextView imageType;

  public FileBrowserItemImageBinding(@NonNull LinearLayout rootView,
      @NonNull CompoundButton_EX defualtCompoundButton, @NonNull LocalIconImageView icon,
      @NonNull TextView imageNameT, @NonNull TextView imageType) {
    this.rootView = rootView;
    this.defualtCompoundButton = defualtCompoundButton;
    this.icon = icon;
    this.imageNameT = imageNameT;
    this.imageType = imageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params during inflation. Attachment happens below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserItemImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is compound button, icon, name, type. Each id is recorded before its lookup, so
    // if only image_name_t is absent the thrown message names that id.
    missingId: {
      id = R.id.defualt_compoundButton;
      CompoundButton_EX defualtCompoundButton = ViewBindings.findChildViewById(rootView, id);
      if (defualtCompoundButton == null) {
        break missingId;
      }

      id = R.id.icon;
      LocalIconImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_name_t;
      TextView imageNameT = ViewBindings.findChildViewById(rootView, id);
      if (imageNameT == null) {
        break missingId;
      }

      id = R.id.image_type;
      TextView imageType = ViewBindings.findChildViewById(rootView, id);
      if (imageType == null) {
        break missingId;
      }

      // The cast of the root fails with ClassCastException for a view that is not a LinearLayout,
      // even when every child was found.
      return new FileBrowserItemImageBinding((LinearLayout) rootView, defualtCompoundButton, icon,
          imageNameT, imageType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
