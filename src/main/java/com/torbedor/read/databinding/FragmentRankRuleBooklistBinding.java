/*
 * Holds typed references to the fragment_rank_rule_booklist layout under its ConstraintLayout
 * root: a RecyclerView, a MaterialProgressBar, a NoDataView, a LinearLayoutCompat and a
 * ScrollView. inflate inflates the layout and hands the root to bind; bind resolves the five
 * children by id and returns a fully populated binding, or throws for the first one it cannot
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentRankRuleBooklistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView booklistId;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final LinearLayoutCompat rankRuleRoot;

  @NonNull
  public final ScrollView rankRuleScroll;

  public FragmentRankRuleBooklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView booklistId, @NonNull MaterialProgressBar mdProgress,
      @NonNull NoDataView noDataView, @NonNull LinearLayoutCompat rankRuleRoot,
      @NonNull ScrollView rankRuleScroll) {
    this.rootView = rootView;
    this.booklistId = booklistId;
    this.mdProgress = mdProgress;
    this.noDataView = noDataView;
    this.rankRuleRoot = rankRuleRoot;
    this.rankRuleScroll = rankRuleScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankRuleBooklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankRuleBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so parent only contributes layout params; when
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rank_rule_booklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankRuleBooklistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are absent: booklist_id is
      // checked first and rank_rule_scroll last.
      id = R.id.booklist_id;
      RecyclerView booklistId = ViewBindings.findChildViewById(rootView, id);
      if (booklistId == null) {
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

      id = R.id.rank_rule_root;
      LinearLayoutCompat rankRuleRoot = ViewBindings.findChildViewById(rootView, id);
      if (rankRuleRoot == null) {
        break missingId;
      }

      id = R.id.rank_rule_scroll;
      ScrollView rankRuleScroll = ViewBindings.findChildViewById(rootView, id);
      if (rankRuleScroll == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to the layout's root type; a different root
      // throws ClassCastException even though every child was found.
      return new FragmentRankRuleBooklistBinding((ConstraintLayout) rootView, booklistId,
          mdProgress, noDataView, rankRuleRoot, rankRuleScroll);
    }
    // If rank_rule_root and rank_rule_scroll are both missing, only the first is reached, so the
    // message ends with id/rank_rule_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
