/*
 * Binds the views of the book_image_pop layout to typed fields so callers reach the image, the
 * download and share icons and the share container without repeated lookups. Either inflate
 * overload builds the view tree and passes its root to bind, which resolves every child once and
 * throws, naming the resource, at the first id it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

public final class BookImagePopBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to FrameLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PinchImageView bookImage;

  @NonNull
  public final ImageView download;

  @NonNull
  public final RelativeLayout llShare;

  @NonNull
  public final ImageView share;

  public BookImagePopBinding(@NonNull FrameLayout rootView, @NonNull PinchImageView bookImage,
      @NonNull ImageView download, @NonNull RelativeLayout llShare, @NonNull ImageView share) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.download = download;
    this.llShare = llShare;
    this.share = share;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookImagePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookImagePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout's own root and not the
    // parent; passing parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.book_image_pop, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflating; a true flag with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookImagePopBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.book_image;
      PinchImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.llShare;
      RelativeLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new BookImagePopBinding((FrameLayout) rootView, bookImage, download, llShare, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so if both download and share are missing the message names
    // download only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
