/*
 * Binds the upload_icon_item2 layout to typed fields. inflate builds the tree and hands its root
 * to bind, which looks up an image and a RelativeLayout by id and passes them with the root to the
 * constructor. A missing child ends binding with a NullPointerException that names its id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class UploadIconItem2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * Taken from upload_icon_item_rl; rootView comes from the argument to bind, not from this id.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  public UploadIconItem2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView uploadIconItemImage,
      @NonNull RelativeLayout uploadIconItemRl) {
    this.rootView = rootView;
    this.itemImage = uploadIconItemImage;
    this.itemLayout = uploadIconItemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIconItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView to work. Passing false to the
    // inflater keeps the returned view the item's own root rather than parent.
    View root = inflater.inflate(R.layout.upload_icon_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconItem2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.upload_icon_item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.upload_icon_item_rl;
      RelativeLayout itemRl = ViewBindings.findChildViewById(rootView, id);
      if (itemRl == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws a ClassCastException.
      return new UploadIconItem2Binding((RelativeLayout) rootView, itemImage, itemRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
