/*
 * Wraps comment_rating_layout, whose root is itself a RatingBar. No child lookups happen, and both
 * fields end up pointing at the same view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommentRatingLayoutBinding implements ViewBinding {
  @NonNull
  public final RatingBar rootView;

  /**
   * Same RatingBar instance as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final RatingBar commentRatingbar;

  public CommentRatingLayoutBinding(@NonNull RatingBar rootView,
      @NonNull RatingBar commentRatingbar) {
    this.rootView = rootView;
    this.commentRatingbar = commentRatingbar;
  }

  @Override
  @NonNull
  public RatingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentRatingLayoutBinding bind(@NonNull View rootView) {
    // The explicit null check replaces the child-id lookups other bindings use, since the root is
    // the only view. Any root that is not a RatingBar then fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommentRatingLayoutBinding((RatingBar) rootView, (RatingBar) rootView);
  }
}
