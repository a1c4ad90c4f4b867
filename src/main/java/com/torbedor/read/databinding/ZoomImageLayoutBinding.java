/*
 * Gives typed access to the views of R.layout.zoom_image_layout, whose root is an
 * AnimateImageFrameLayout holding a MaterialProgressBar and a ZoomImageView. inflate creates the
 * hierarchy and delegates to bind. bind finds the two children by ID and also exposes the root a
 * second time as zoomImageRootLayout. A missing child produces a NullPointerException naming its
 * ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.feedback.view.AnimateImageFrameLayout;
import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class ZoomImageLayoutBinding implements ViewBinding {
  @NonNull
  public final AnimateImageFrameLayout rootView;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  /**
   * Refers to the same object as rootView; bind obtains it by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final AnimateImageFrameLayout zoomImageRootLayout;

  @NonNull
  public final ZoomImageView zoomImageview;

  public ZoomImageLayoutBinding(@NonNull AnimateImageFrameLayout rootView,
      @NonNull MaterialProgressBar loadingProgress,
      @NonNull AnimateImageFrameLayout zoomImageRootLayout,
      @NonNull ZoomImageView zoomImageview) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.zoomImageRootLayout = zoomImageRootLayout;
    this.zoomImageview = zoomImageview;
  }

  @Override
  @NonNull
  public AnimateImageFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView then attaches the root, and this needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zoom_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched for, so the throw after this block reports whichever
    // lookup returned null.
    missingId: {
      id = R.id.loading_progress;
      MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of the wrong type therefore throws
      // ClassCastException only if loading_progress was found, and before zoom_imageview is
      // searched.
      AnimateImageFrameLayout zoomImageRootLayout = (AnimateImageFrameLayout) rootView;

      id = R.id.zoom_imageview;
      ZoomImageView zoomImageview = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageview == null) {
        break missingId;
      }

      return new ZoomImageLayoutBinding((AnimateImageFrameLayout) rootView, loadingProgress,
          zoomImageRootLayout, zoomImageview);
    }
    // getResourceName turns the missing int ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
