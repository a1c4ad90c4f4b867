/*
 * Binds the upload_icon_lcd layout, whose root is a FrameLayout, to a photo view, two
 * AliquotLinearLayout_EX views and an AlbumBorderView. Both inflate overloads create the tree and
 * hand its root to bind. bind resolves the four children by id in a fixed order and builds the
 * binding only when every one is found. Each lookup result is assigned to its declared type, so a
 * view of another class under that id fails with a ClassCastException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.uploadicon.AlbumBorderView;
import com.torbedor.iReader.uploadicon.UploadIconImageView;
import com.torbedor.read.R;

public final class UploadIconLcdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from iv_photo; the field name differs from the id, and the id is what bind uses.
   */
  @NonNull
  public final UploadIconImageView photoView;

  /**
   * aliquotEnter and aliquotExit have the same type, so only the ids upload_icon_aliquot_enter and
   * upload_icon_aliquot_exit in bind keep them apart.
   */
  @NonNull
  public final AliquotLinearLayout_EX aliquotEnter;

  @NonNull
  public final AliquotLinearLayout_EX aliquotExit;

  @NonNull
  public final AlbumBorderView viewfinderView;

  public UploadIconLcdBinding(@NonNull FrameLayout rootView,
      @NonNull UploadIconImageView ivPhoto,
      @NonNull AliquotLinearLayout_EX uploadIconAliquotEnter,
      @NonNull AliquotLinearLayout_EX uploadIconAliquotExit,
      @NonNull AlbumBorderView viewfinderView) {
    this.rootView = rootView;
    this.photoView = ivPhoto;
    this.aliquotEnter = uploadIconAliquotEnter;
    this.aliquotExit = uploadIconAliquotExit;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIconLcdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconLcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params and is not attached here, so the returned view is
    // the layout's root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.upload_icon_lcd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconLcdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_photo;
      UploadIconImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.upload_icon_aliquot_enter;
      AliquotLinearLayout_EX uploadIconAliquotEnter = ViewBindings.findChildViewById(rootView, id);
      if (uploadIconAliquotEnter == null) {
        break missingId;
      }

      id = R.id.upload_icon_aliquot_exit;
      AliquotLinearLayout_EX uploadIconAliquotExit = ViewBindings.findChildViewById(rootView, id);
      if (uploadIconAliquotExit == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      AlbumBorderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Casting fails with a ClassCastException if the layout's root is not a FrameLayout, even
      // after all four children were found.
      return new UploadIconLcdBinding((FrameLayout) rootView, ivPhoto, uploadIconAliquotEnter,
          uploadIconAliquotExit, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
