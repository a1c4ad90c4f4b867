/*
 * Binds the loading-or-error row. The FrameLayout root doubles as layoutLoadingAnim, and bind
 * finds its text and progress-bar children by id. If either child is absent, bind throws a
 * NullPointerException naming the first missing id, so callers get the root, the label and the
 * progress bar as final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailItemLoadingOrErrorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the root here rather than searching for a child with
   * this name.
   */
  @NonNull
  public final FrameLayout layoutLoadingAnim;

  @NonNull
  public final TextView loadingAnimTxt;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  public BookDetailItemLoadingOrErrorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutLoadingAnim, @NonNull TextView loadingAnimTxt,
      @NonNull MaterialProgressBar loadingProgress) {
    this.rootView = rootView;
    this.layoutLoadingAnim = layoutLoadingAnim;
    this.loadingAnimTxt = loadingAnimTxt;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the FrameLayout root, not the parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.book_detail_item_loading_or_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding bind(@NonNull View rootView) {
    // The first break comes only after id has been assigned by a lookup, so the throw always names
    // a real child id and never an unset value.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws a ClassCastException here, before either child is
      // checked.
      FrameLayout layoutLoadingAnim = (FrameLayout) rootView;

      id = R.id.loading_anim_txt;
      TextView loadingAnimTxt = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimTxt == null) {
        break missingId;
      }

      // Checked after loading_anim_txt, so if both are absent the message names loading_anim_txt.
      id = R.id.loading_progress;
      MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The first two arguments are the same view, stored as both rootView and layoutLoadingAnim.
      return new BookDetailItemLoadingOrErrorBinding((FrameLayout) rootView, layoutLoadingAnim,
          loadingAnimTxt, loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
