/*
 * Binds the views of the reader_book_detail layout after it is inflated directly into a caller's
 * container, and that container becomes the binding's root. inflate attaches the layout to parent
 * and then calls bind on parent. bind searches for thirty ids in a fixed order and passes the
 * views to the constructor in the same order. The first id that is not found stops the search and
 * raises a NullPointerException naming it. The fields are final references with no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import java.util.Objects;

public final class ReaderBookDetailBinding implements ViewBinding {
  /**
   * The container given to inflate or bind, not a view of the layout itself, which is why it is
   * typed as a plain View.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView addToBookshelf;

  @NonNull
  public final AppCompatTextView copyright;

  /**
   * Group and Layer fields are ConstraintLayout helpers; changing a Group's visibility or a
   * Layer's transform acts on the views they reference, not only on the helper itself.
   */
  @NonNull
  public final Group coverGroup;

  @NonNull
  public final Group descriptionExpend;

  @NonNull
  public final AppCompatImageView expendArrow;

  /**
   * Typed as a plain View, so only the base View API is available on it.
   */
  @NonNull
  public final View expendGra;

  @NonNull
  public final LinearLayoutCompat flowTags;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ConstraintLayout rankIdRoot;

  @NonNull
  public final LinearLayoutCompat rankIdRootLeft;

  @NonNull
  public final AppCompatTextView rankNum;

  @NonNull
  public final AppCompatTextView rankType;

  @NonNull
  public final Group reviewGroup;

  @NonNull
  public final Layer reviewLayer;

  @NonNull
  public final AppCompatTextView reviewer;

  @NonNull
  public final ConstraintLayout reviewsIdRoot;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final LinearLayoutCompat summaryDivider;

  @NonNull
  public final Group summaryGroup;

  @NonNull
  public final Layer summaryLayer;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvChapterTip;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSummary;

  @NonNull
  public final ConstraintLayout viewIdRoot;

  @NonNull
  public final AppCompatTextView views;

  @NonNull
  public final AppCompatTextView viewsCount;

  /**
   * Parameters come in the same order that bind looks them up. Many share the type
   * AppCompatTextView, so swapping two arguments still compiles but puts a view behind the wrong
   * field.
   */
  public ReaderBookDetailBinding(@NonNull View rootView,
      @NonNull AppCompatTextView addToBookshelf, @NonNull AppCompatTextView copyright,
      @NonNull Group coverGroup, @NonNull Group descriptionExpend,
      @NonNull AppCompatImageView expendArrow, @NonNull View expendGra,
      @NonNull LinearLayoutCompat flowTags, @NonNull ShapeableImageView ivCover,
      @NonNull MaterialProgressBar mdProgress, @NonNull NoDataView noDataView,
      @NonNull ConstraintLayout rankIdRoot, @NonNull LinearLayoutCompat rankIdRootLeft,
      @NonNull AppCompatTextView rankNum, @NonNull AppCompatTextView rankType,
      @NonNull Group reviewGroup, @NonNull Layer reviewLayer, @NonNull AppCompatTextView reviewer,
      @NonNull ConstraintLayout reviewsIdRoot, @NonNull AppCompatTextView score,
      @NonNull LinearLayoutCompat summaryDivider, @NonNull Group summaryGroup,
      @NonNull Layer summaryLayer, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvChapterTip,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSummary,
      @NonNull ConstraintLayout viewIdRoot, @NonNull AppCompatTextView views,
      @NonNull AppCompatTextView viewsCount) {
    this.rootView = rootView;
    this.addToBookshelf = addToBookshelf;
    this.copyright = copyright;
    this.coverGroup = coverGroup;
    this.descriptionExpend = descriptionExpend;
    this.expendArrow = expendArrow;
    this.expendGra = expendGra;
    this.flowTags = flowTags;
    this.ivCover = ivCover;
    this.mdProgress = mdProgress;
    this.noDataView = noDataView;
    this.rankIdRoot = rankIdRoot;
    this.rankIdRootLeft = rankIdRootLeft;
    this.rankNum = rankNum;
    this.rankType = rankType;
    this.reviewGroup = reviewGroup;
    this.reviewLayer = reviewLayer;
    this.reviewer = reviewer;
    this.reviewsIdRoot = reviewsIdRoot;
    this.score = score;
    this.summaryDivider = summaryDivider;
    this.summaryGroup = summaryGroup;
    this.summaryLayer = summaryLayer;
    this.tvAuthor = tvAuthor;
    this.tvBookName = tvBookName;
    this.tvChapterTip = tvChapterTip;
    this.tvDescription = tvDescription;
    this.tvSummary = tvSummary;
    this.viewIdRoot = viewIdRoot;
    this.views = views;
    this.viewsCount = viewsCount;
  }

  /**
   * Returns the container that was passed to inflate or bind, not a view created from this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists. The layout is always attached into parent, and the
   * binding's root is parent.
   */
  @NonNull
  public static ReaderBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before any inflation with a NullPointerException whose message is "parent", so a null
    // container never reaches the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated content to parent. Its
    // return value is not needed because the lookups run on parent.
    inflater.inflate(R.layout.reader_book_detail, parent);
    // Binding on parent means the lookups search everything under the container, including the
    // views just attached.
    return bind(parent);
  }

  @NonNull
  public static ReaderBookDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup leaves this labeled block early, skips the return, and falls through to the
    // throw below with id set to the id that failed.
    missingId: {
      id = R.id.add_to_bookshelf;
      AppCompatTextView addToBookshelf = ViewBindings.findChildViewById(rootView, R.id.add_to_bookshelf);
      if (addToBookshelf == null) {
        break missingId;
      }

      id = R.id.copyright;
      AppCompatTextView copyright = ViewBindings.findChildViewById(rootView, R.id.copyright);
      if (copyright == null) {
        break missingId;
      }

      // Helper views such as this Group are found like ordinary children, because they are real
      // views placed in the hierarchy.
      id = R.id.cover_group;
      Group coverGroup = ViewBindings.findChildViewById(rootView, R.id.cover_group);
      if (coverGroup == null) {
        break missingId;
      }

      id = R.id.description_expend;
      Group descriptionExpend = ViewBindings.findChildViewById(rootView, R.id.description_expend);
      if (descriptionExpend == null) {
        break missingId;
      }

      id = R.id.expend_arrow;
      AppCompatImageView expendArrow = ViewBindings.findChildViewById(rootView, R.id.expend_arrow);
      if (expendArrow == null) {
        break missingId;
      }

      // The target type is plain View, so any view with this id satisfies the lookup.
      id = R.id.expend_gra;
      View expendGra = ViewBindings.findChildViewById(rootView, R.id.expend_gra);
      if (expendGra == null) {
        break missingId;
      }

      id = R.id.flow_tags;
      LinearLayoutCompat flowTags = ViewBindings.findChildViewById(rootView, R.id.flow_tags);
      if (flowTags == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rank_id_root;
      ConstraintLayout rankIdRoot = ViewBindings.findChildViewById(rootView, R.id.rank_id_root);
      if (rankIdRoot == null) {
        break missingId;
      }

      id = R.id.rank_id_root_left;
      LinearLayoutCompat rankIdRootLeft = ViewBindings.findChildViewById(rootView, R.id.rank_id_root_left);
      if (rankIdRootLeft == null) {
        break missingId;
      }

      id = R.id.rank_num;
      AppCompatTextView rankNum = ViewBindings.findChildViewById(rootView, R.id.rank_num);
      if (rankNum == null) {
        break missingId;
      }

      id = R.id.rank_type;
      AppCompatTextView rankType = ViewBindings.findChildViewById(rootView, R.id.rank_type);
      if (rankType == null) {
        break missingId;
      }

      id = R.id.review_group;
      Group reviewGroup = ViewBindings.findChildViewById(rootView, R.id.review_group);
      if (reviewGroup == null) {
        break missingId;
      }

      id = R.id.review_layer;
      Layer reviewLayer = ViewBindings.findChildViewById(rootView, R.id.review_layer);
      if (reviewLayer == null) {
        break missingId;
      }

      id = R.id.reviewer;
      AppCompatTextView reviewer = ViewBindings.findChildViewById(rootView, R.id.reviewer);
      if (reviewer == null) {
        break missingId;
      }

      id = R.id.reviews_id_root;
      ConstraintLayout reviewsIdRoot = ViewBindings.findChildViewById(rootView, R.id.reviews_id_root);
      if (reviewsIdRoot == null) {
        break missingId;
      }

      id = R.id.score;
      AppCompatTextView score = ViewBindings.findChildViewById(rootView, R.id.score);
      if (score == null) {
        break missingId;
      }

      id = R.id.summary_divider;
      LinearLayoutCompat summaryDivider = ViewBindings.findChildViewById(rootView, R.id.summary_divider);
      if (summaryDivider == null) {
        break missingId;
      }

      id = R.id.summary_group;
      Group summaryGroup = ViewBindings.findChildViewById(rootView, R.id.summary_group);
      if (summaryGroup == null) {
        break missingId;
      }

      id = R.id.summary_layer;
      Layer summaryLayer = ViewBindings.findChildViewById(rootView, R.id.summary_layer);
      if (summaryLayer == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, R.id.tv_author);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_tip;
      AppCompatTextView tvChapterTip = ViewBindings.findChildViewById(rootView, R.id.tv_chapter_tip);
      if (tvChapterTip == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      AppCompatTextView tvSummary = ViewBindings.findChildViewById(rootView, R.id.tv_summary);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.view_id_root;
      ConstraintLayout viewIdRoot = ViewBindings.findChildViewById(rootView, R.id.view_id_root);
      if (viewIdRoot == null) {
        break missingId;
      }

      id = R.id.views;
      AppCompatTextView views = ViewBindings.findChildViewById(rootView, R.id.views);
      if (views == null) {
        break missingId;
      }

      id = R.id.views_count;
      AppCompatTextView viewsCount = ViewBindings.findChildViewById(rootView, R.id.views_count);
      if (viewsCount == null) {
        break missingId;
      }

      // Reached only once all thirty lookups have returned views. The argument order must mirror
      // the constructor's parameters.
      return new ReaderBookDetailBinding(rootView, addToBookshelf, copyright, coverGroup,
          descriptionExpend, expendArrow, expendGra, flowTags, ivCover, mdProgress, noDataView,
          rankIdRoot, rankIdRootLeft, rankNum, rankType, reviewGroup, reviewLayer, reviewer,
          reviewsIdRoot, score, summaryDivider, summaryGroup, summaryLayer, tvAuthor, tvBookName,
          tvChapterTip, tvDescription, tvSummary, viewIdRoot, views, viewsCount);
    }
    // Example: if every view is present except score, the block exits at the nineteenth lookup
    // after eighteen successes. id holds R.id.score, the message ends with its resource name in
    // package:id/score form, and the eleven later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
