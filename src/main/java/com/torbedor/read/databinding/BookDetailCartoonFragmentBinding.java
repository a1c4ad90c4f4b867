/*
 * Gives typed access to the loading bar and the zoomable image inside a FrameLayout root. Both
 * inflate overloads end in bind, which looks up each view by id and builds the binding only after
 * every lookup succeeds. Otherwise it throws with the resource name of the first missing id. The
 * root is cast to FrameLayout, so binding a root of another type fails with a ClassCastException.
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

import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailCartoonFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final ZoomImageView zoomImageview;

  public BookDetailCartoonFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialProgressBar loadingProgress, @NonNull ZoomImageView zoomImageview) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.zoomImageview = zoomImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not generated from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_cartoon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.loading_progress;
      MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.zoom_imageview;
      ZoomImageView zoomImageview = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageview == null) {
        break missingId;
      }

      return new BookDetailCartoonFragmentBinding((FrameLayout) rootView, loadingProgress,
          zoomImageview);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, when
    // only the image is absent, the name ends in id/zoom_imageview, because id was reassigned
    // before that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
