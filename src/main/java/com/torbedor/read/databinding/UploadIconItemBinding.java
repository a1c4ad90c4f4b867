/*
 * Binds the upload_icon_item layout to typed fields for one image, a RelativeLayout and two text
 * views. inflate creates the tree and passes its root to bind, which finds the four children by id
 * in order and builds the instance only once all of them are present. The ids
 * upload_icon_item_image and upload_icon_item_rl are also looked up by the item2 binding, so the
 * two layouts share those names.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class UploadIconItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final RelativeLayout itemLayout;

  /**
   * itemText and itemText2 come from upload_icon_item_text and upload_icon_item_text2. Swapping
   * those ids in bind would swap which view each field holds, with no error.
   */
  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemText2;

  /**
   * Stores the views without checking them; bind is the path that guarantees none of them is null.
   */
  public UploadIconItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView uploadIconItemImage,
      @NonNull RelativeLayout uploadIconItemRl, @NonNull TextView uploadIconItemText,
      @NonNull TextView uploadIconItemText2) {
    this.rootView = rootView;
    this.itemImage = uploadIconItemImage;
    this.itemLayout = uploadIconItemRl;
    this.itemText = uploadIconItemText;
    this.itemText2 = uploadIconItemText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break skips the return and falls through to the throw below, with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.upload_icon_item_image;
      ImageView uploadIconItemImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadIconItemImage == null) {
        break missingId;
      }

      id = R.id.upload_icon_item_rl;
      RelativeLayout uploadIconItemRl = ViewBindings.findChildViewById(rootView, id);
      if (uploadIconItemRl == null) {
        break missingId;
      }

      id = R.id.upload_icon_item_text;
      TextView uploadIconItemText = ViewBindings.findChildViewById(rootView, id);
      if (uploadIconItemText == null) {
        break missingId;
      }

      id = R.id.upload_icon_item_text2;
      TextView uploadIconItemText2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadIconItemText2 == null) {
        break missingId;
      }

      return new UploadIconItemBinding((RelativeLayout) rootView, uploadIconItemImage,
          uploadIconItemRl, uploadIconItemText, uploadIconItemText2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // unknown to the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
