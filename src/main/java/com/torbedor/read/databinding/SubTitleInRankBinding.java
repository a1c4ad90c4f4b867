/*
 * Binds sub_title_in_rank: a ConstraintLayout root with a subtitle text view and an image. Both
 * inflate overloads lead into bind, which looks up rank_subtitle and then sub_title_img and throws
 * naming the first that is absent, so a binding returned by bind never has a null view. getRoot
 * returns the same root that was inflated or passed to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SubTitleInRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rankSubtitle;

  @NonNull
  public final AppCompatImageView subTitleImg;

  public SubTitleInRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rankSubtitle, @NonNull AppCompatImageView subTitleImg) {
    this.rootView = rootView;
    this.rankSubtitle = rankSubtitle;
    this.subTitleImg = subTitleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTitleInRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTitleInRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; a given parent only
    // supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.sub_title_in_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubTitleInRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks here, leaving id on that view for the message below; if both views are
    // found, control returns inside the block and never reaches the throw.
    missingId: {
      id = R.id.rank_subtitle;
      AppCompatTextView rankSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rankSubtitle == null) {
        break missingId;
      }

      id = R.id.sub_title_img;
      AppCompatImageView subTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (subTitleImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException.
      return new SubTitleInRankBinding((ConstraintLayout) rootView, rankSubtitle, subTitleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
