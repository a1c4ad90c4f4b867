/*
 * Holds typed references to the ten child views of the fragment_rank_category layout under its
 * ConstraintLayout root, among them a TabLayout, a ZYViewPager, a MaterialProgressBar and a
 * NoDataView. Callers get an instance from inflate, which inflates the layout and forwards the
 * root to bind, or from bind with a root they already have. bind looks the children up in a fixed
 * order and either returns a binding with every field set or throws, naming the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentRankCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backId;

  @NonNull
  public final AppCompatImageView backImageTop;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final AppCompatTextView rankTipIcon;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView updateTimeTip;

  /**
   * Declared as plain View, so the layout may use any view class for v_tab_mask without breaking
   * the lookup.
   */
  @NonNull
  public final View vTabMask;

  @NonNull
  public final ZYViewPager viewPager;

  public FragmentRankCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backId, @NonNull AppCompatImageView backImageTop,
      @NonNull MaterialProgressBar mdProgress, @NonNull NoDataView noDataView,
      @NonNull AppCompatTextView rankTipIcon, @NonNull AppCompatImageView searchImage,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView updateTimeTip, @NonNull View vTabMask,
      @NonNull ZYViewPager viewPager) {
    this.rootView = rootView;
    this.backId = backId;
    this.backImageTop = backImageTop;
    this.mdProgress = mdProgress;
    this.noDataView = noDataView;
    this.rankTipIcon = rankTipIcon;
    this.searchImage = searchImage;
    this.tabLayout = tabLayout;
    this.updateTimeTip = updateTimeTip;
    this.vTabMask = vTabMask;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps one path for both cases, while parent
    // still provides the layout params; passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_rank_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the id that failed.
    missingId: {
      id = R.id.back_id;
      // The result type is inferred from the variable, so a view with this id but another class
      // throws ClassCastException here rather than taking the missing-view path.
      AppCompatImageView backId = ViewBindings.findChildViewById(rootView, id);
      if (backId == null) {
        break missingId;
      }

      id = R.id.back_image_top;
      AppCompatImageView backImageTop = ViewBindings.findChildViewById(rootView, id);
      if (backImageTop == null) {
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rank_tip_icon;
      AppCompatTextView rankTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankTipIcon == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.update_time_tip;
      AppCompatTextView updateTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeTip == null) {
        break missingId;
      }

      id = R.id.v_tab_mask;
      View vTabMask = ViewBindings.findChildViewById(rootView, id);
      if (vTabMask == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZYViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order must match the constructor's; several arguments share a type (three
      // AppCompatImageView, two AppCompatTextView), so swapping two of them would still compile
      // but fill the wrong fields.
      return new FragmentRankCategoryBinding((ConstraintLayout) rootView, backId, backImageTop,
          mdProgress, noDataView, rankTipIcon, searchImage, tabLayout, updateTimeTip, vTabMask,
          viewPager);
    }
    // For example, if only view_pager is absent, the nine earlier lookups succeed and the message
    // ends with id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
