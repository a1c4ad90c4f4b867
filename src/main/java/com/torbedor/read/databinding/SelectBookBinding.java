/*
 * Gives typed access to the select_book screen: its root ConstraintLayout, the step arrows, the
 * skip and finish texts, a CirclePagerIndicator and a SelViewPager. The inflate overloads inflate
 * the layout detached, attach it when asked, and hand the root to bind. bind finds the seven
 * children in field order and throws, naming the first one missing, before any instance exists.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CirclePagerIndicator;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.SelectBook.SelViewPager;

public final class SelectBookBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; selectBookParent below is a separate view
   * found by its own ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNextStep;

  @NonNull
  public final ImageView ivPreStep;

  @NonNull
  public final CirclePagerIndicator pagerIndicator;

  @NonNull
  public final ConstraintLayout selectBookParent;

  @NonNull
  public final TextView tvFinishStep;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final SelViewPager viewpager;

  public SelectBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNextStep,
      @NonNull ImageView ivPreStep, @NonNull CirclePagerIndicator pagerIndicator,
      @NonNull ConstraintLayout selectBookParent, @NonNull TextView tvFinishStep,
      @NonNull TextView tvSkip, @NonNull SelViewPager viewpager) {
    this.rootView = rootView;
    this.ivNextStep = ivNextStep;
    this.ivPreStep = ivPreStep;
    this.pagerIndicator = pagerIndicator;
    this.selectBookParent = selectBookParent;
    this.tvFinishStep = tvFinishStep;
    this.tvSkip = tvSkip;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the attaching happens below and bind
    // works on the layout root itself. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBookBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with the name of its ID.
    String missingId;
    missingId: {
      ImageView ivNextStep = (ImageView) rootView.findViewById(R.id.iv_next_step);
      if (ivNextStep == null) {
        missingId = "ivNextStep";
        break missingId;
      }

      ImageView ivPreStep = (ImageView) rootView.findViewById(R.id.iv_pre_step);
      if (ivPreStep == null) {
        missingId = "ivPreStep";
        break missingId;
      }

      // The view with this ID must be a CirclePagerIndicator or a subclass of it; any other view
      // type throws ClassCastException here, not a missing-view error.
      CirclePagerIndicator pagerIndicator =
          (CirclePagerIndicator) rootView.findViewById(R.id.pager_indicator);
      if (pagerIndicator == null) {
        missingId = "pagerIndicator";
        break missingId;
      }

      // This is a second ConstraintLayout found by ID, distinct from the root cast at the end of
      // bind.
      ConstraintLayout selectBookParent =
          (ConstraintLayout) rootView.findViewById(R.id.select_book_parent);
      if (selectBookParent == null) {
        missingId = "selectBookParent";
        break missingId;
      }

      TextView tvFinishStep = (TextView) rootView.findViewById(R.id.tv_finish_step);
      if (tvFinishStep == null) {
        missingId = "tvFinishStep";
        break missingId;
      }

      TextView tvSkip = (TextView) rootView.findViewById(R.id.tv_skip);
      if (tvSkip == null) {
        missingId = "tvSkip";
        break missingId;
      }

      // As with the indicator, a view of the wrong type under this ID throws ClassCastException
      // rather than reaching the missing-ID message.
      SelViewPager viewpager = (SelViewPager) rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        missingId = "viewpager";
        break missingId;
      }

      // All seven lookups have succeeded by now. The last remaining check is the cast of the root
      // to ConstraintLayout.
      return new SelectBookBinding((ConstraintLayout) rootView, ivNextStep, ivPreStep,
          pagerIndicator, selectBookParent, tvFinishStep, tvSkip, viewpager);
    }
    // Only a break reaches this line. For example, a layout with no tv_skip throws "Missing
    // required view with ID: tvSkip" after the four earlier lookups have passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
