/*
 * Binds the detail chapter list pop-up: a LinearLayout root holding a ConstraintLayout top area, a
 * CardView, two image views, a RecyclerView and two text views. The inflate overloads create a
 * detached root, attach it on request and pass it to bind. bind resolves the seven children in a
 * fixed order and stops at the first one missing, throwing a NullPointerException with that id's
 * resource name. Otherwise it returns a binding that holds direct references to all seven.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PopDetailChapterListBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * Child views are held as final references, so a binding stays tied to the one view tree it was
   * built from.
   */
  @NonNull public final ConstraintLayout clTop;

  @NonNull public final CardView cvCover;

  @NonNull public final ImageView ivArrow;

  @NonNull public final ImageView ivCover;

  @NonNull public final RecyclerView rvContainer;

  @NonNull public final TextView tvStatus;

  @NonNull public final TextView tvTitle;

  public PopDetailChapterListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull CardView cvCover, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCover, @NonNull RecyclerView rvContainer, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.cvCover = cvCover;
    this.ivArrow = ivArrow;
    this.ivCover = ivCover;
    this.rvContainer = rvContainer;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDetailChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDetailChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the new root even when parent is given; parent only
    // supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.pop_detail_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDetailChapterListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several children are absent.
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cv_cover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The RecyclerView is only located here; bind sets no adapter or layout manager on it.
      id = R.id.rv_container;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new PopDetailChapterListBinding((LinearLayout) rootView, clTop, cvCover, ivArrow,
          ivCover, rvContainer, tvStatus, tvTitle);
    }
    // Example: if tv_status is missing, cl_top through rv_container pass, id holds tv_status,
    // tv_title is never checked, and the message names tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
