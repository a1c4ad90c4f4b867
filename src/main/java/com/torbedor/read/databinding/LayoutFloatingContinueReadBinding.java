/*
 * Wraps the floating continue-read layout: a ConstraintLayout root holding a TextView button, an
 * ImageFilterView cover, a close icon and two text views. Callers either inflate the layout
 * resource, which hands the new root to bind, or call bind on a tree they already hold. bind
 * resolves the five children by id one after another. It constructs the binding only when every
 * lookup succeeds; otherwise it throws with the resource name of the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Fields are final and set once in the constructor, so a binding keeps referring to the same view
 * objects; inflating again yields a new binding.
 */
public final class LayoutFloatingContinueReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinueRead;

  @NonNull
  public final ImageFilterView ivContinueReadBookCover;

  @NonNull
  public final AppCompatImageView ivContinueReadClose;

  @NonNull
  public final AppCompatTextView tvContinueReadBookName;

  @NonNull
  public final AppCompatTextView tvContinueReadPosition;

  public LayoutFloatingContinueReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinueRead, @NonNull ImageFilterView ivContinueReadBookCover,
      @NonNull AppCompatImageView ivContinueReadClose,
      @NonNull AppCompatTextView tvContinueReadBookName,
      @NonNull AppCompatTextView tvContinueReadPosition) {
    this.rootView = rootView;
    this.btnContinueRead = btnContinueRead;
    this.ivContinueReadBookCover = ivContinueReadBookCover;
    this.ivContinueReadClose = ivContinueReadClose;
    this.tvContinueReadBookName = tvContinueReadBookName;
    this.tvContinueReadPosition = tvContinueReadPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the view is added afterwards, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_floating_continue_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order: if both the close icon and the position text are missing, the
    // break at iv_continue_read_close fires first, so only that id is reported.
    missingId: {
      id = R.id.btn_Continue_read;
      TextView btnContinueRead = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueRead == null) {
        break missingId;
      }

      id = R.id.iv_continue_read_book_cover;
      ImageFilterView ivContinueReadBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivContinueReadBookCover == null) {
        break missingId;
      }

      id = R.id.iv_continue_read_close;
      AppCompatImageView ivContinueReadClose = ViewBindings.findChildViewById(rootView, id);
      if (ivContinueReadClose == null) {
        break missingId;
      }

      id = R.id.tv_continue_read_book_name;
      AppCompatTextView tvContinueReadBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueReadBookName == null) {
        break missingId;
      }

      id = R.id.tv_continue_read_position;
      AppCompatTextView tvContinueReadPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueReadPosition == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LayoutFloatingContinueReadBinding((ConstraintLayout) rootView, btnContinueRead,
          ivContinueReadBookCover, ivContinueReadClose, tvContinueReadBookName,
          tvContinueReadPosition);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
