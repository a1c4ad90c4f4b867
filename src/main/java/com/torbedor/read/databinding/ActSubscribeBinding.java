/*
 * Wraps the view tree of the act_subscribe layout in one object that holds a typed reference to
 * each of its required views. Callers either inflate the layout through inflate, which forwards to
 * bind, or pass an already inflated root to bind directly. bind looks up every view by id below
 * that root in a fixed order and throws as soon as one is absent, so a binding returned by bind
 * has every field non-null. The fields are final and set once in the constructor, so a binding
 * keeps pointing at the same views for its whole lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * Each public field mirrors one id in the layout, named as the lookups in bind show:
 * recommend_book_title_bottom, for example, becomes recommendBookTitleBottom.
 */
public final class ActSubscribeBinding implements ViewBinding {
  /**
   * The layout's top view itself; bind casts the view it was given rather than finding this one by
   * id, and getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final AppCompatTextView moreId;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Space recommendBookBottom;

  @NonNull
  public final View recommendBookDivider;

  @NonNull
  public final Flow recommendBookFlow;

  @NonNull
  public final Layer recommendBookLayer;

  @NonNull
  public final AppCompatTextView recommendBookTitle;

  @NonNull
  public final Space recommendBookTitleBottom;

  @NonNull
  public final Space recommendBookTitleTop;

  @NonNull
  public final NestedScrollView scrollId;

  @NonNull
  public final Space spaceTitleId;

  @NonNull
  public final View statusBarBack;

  @NonNull
  public final RecyclerView subscribeCardContainer;

  @NonNull
  public final View subscribeDivider;

  @NonNull
  public final Flow subscribedFlow;

  @NonNull
  public final AppCompatTextView tipContent;

  @NonNull
  public final View tipDivider;

  @NonNull
  public final Layer tipLayer;

  @NonNull
  public final AppCompatTextView tipTitle;

  @NonNull
  public final AppCompatImageView unSubscribeBgIcon;

  @NonNull
  public final AppCompatTextView voucherBundle;

  public ActSubscribeBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentRoot,
      @NonNull MaterialProgressBar mdProgress, @NonNull AppCompatTextView moreId,
      @NonNull NoDataView noDataView, @NonNull ZYTitleBar publicTop,
      @NonNull Space recommendBookBottom, @NonNull View recommendBookDivider,
      @NonNull Flow recommendBookFlow, @NonNull Layer recommendBookLayer,
      @NonNull AppCompatTextView recommendBookTitle, @NonNull Space recommendBookTitleBottom,
      @NonNull Space recommendBookTitleTop, @NonNull NestedScrollView scrollId,
      @NonNull Space spaceTitleId, @NonNull View statusBarBack,
      @NonNull RecyclerView subscribeCardContainer, @NonNull View subscribeDivider,
      @NonNull Flow subscribedFlow, @NonNull AppCompatTextView tipContent,
      @NonNull View tipDivider, @NonNull Layer tipLayer, @NonNull AppCompatTextView tipTitle,
      @NonNull AppCompatImageView unSubscribeBgIcon, @NonNull AppCompatTextView voucherBundle) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.mdProgress = mdProgress;
    this.moreId = moreId;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
    this.recommendBookBottom = recommendBookBottom;
    this.recommendBookDivider = recommendBookDivider;
    this.recommendBookFlow = recommendBookFlow;
    this.recommendBookLayer = recommendBookLayer;
    this.recommendBookTitle = recommendBookTitle;
    this.recommendBookTitleBottom = recommendBookTitleBottom;
    this.recommendBookTitleTop = recommendBookTitleTop;
    this.scrollId = scrollId;
    this.spaceTitleId = spaceTitleId;
    this.statusBarBack = statusBarBack;
    this.subscribeCardContainer = subscribeCardContainer;
    this.subscribeDivider = subscribeDivider;
    this.subscribedFlow = subscribedFlow;
    this.tipContent = tipContent;
    this.tipDivider = tipDivider;
    this.tipLayer = tipLayer;
    this.tipTitle = tipTitle;
    this.unSubscribeBgIcon = unSubscribeBgIcon;
    this.voucherBundle = voucherBundle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // bind needs that root both to search below it and to cast it.
    View root = inflater.inflate(R.layout.act_subscribe, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSubscribeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each successful lookup falls through to the return at the end of this block; a break skips
    // that return and leaves id holding the id that was not found. For example, if content_root
    // and md_progress are found but more_id is absent, id is R.id.more_id when control reaches the
    // throw.
    missingId: {
      id = R.id.content_root;
      // findChildViewById returns null rather than throwing when nothing below rootView has the
      // id; its result type is inferred from the variable, so a view of another class under this
      // id fails with ClassCastException here, not with the missing-id message.
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.more_id;
      AppCompatTextView moreId = ViewBindings.findChildViewById(rootView, id);
      if (moreId == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.recommend_book_bottom;
      Space recommendBookBottom = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookBottom == null) {
        break missingId;
      }

      id = R.id.recommend_book_divider;
      View recommendBookDivider = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookDivider == null) {
        break missingId;
      }

      id = R.id.recommend_book_flow;
      Flow recommendBookFlow = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookFlow == null) {
        break missingId;
      }

      id = R.id.recommend_book_layer;
      Layer recommendBookLayer = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookLayer == null) {
        break missingId;
      }

      id = R.id.recommend_book_title;
      AppCompatTextView recommendBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookTitle == null) {
        break missingId;
      }

      id = R.id.recommend_book_title_bottom;
      Space recommendBookTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookTitleBottom == null) {
        break missingId;
      }

      id = R.id.recommend_book_title_top;
      Space recommendBookTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookTitleTop == null) {
        break missingId;
      }

      id = R.id.scroll_id;
      NestedScrollView scrollId = ViewBindings.findChildViewById(rootView, id);
      if (scrollId == null) {
        break missingId;
      }

      id = R.id.space_title_id;
      Space spaceTitleId = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleId == null) {
        break missingId;
      }

      id = R.id.status_bar_back;
      View statusBarBack = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBack == null) {
        break missingId;
      }

      id = R.id.subscribe_card_container;
      RecyclerView subscribeCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCardContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_divider;
      View subscribeDivider = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDivider == null) {
        break missingId;
      }

      id = R.id.subscribed_flow;
      Flow subscribedFlow = ViewBindings.findChildViewById(rootView, id);
      if (subscribedFlow == null) {
        break missingId;
      }

      id = R.id.tip_content;
      AppCompatTextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tip_divider;
      View tipDivider = ViewBindings.findChildViewById(rootView, id);
      if (tipDivider == null) {
        break missingId;
      }

      id = R.id.tip_layer;
      Layer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = R.id.tip_title;
      AppCompatTextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.un_subscribe_bg_icon;
      AppCompatImageView unSubscribeBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (unSubscribeBgIcon == null) {
        break missingId;
      }

      id = R.id.voucher_bundle;
      AppCompatTextView voucherBundle = ViewBindings.findChildViewById(rootView, id);
      if (voucherBundle == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeeded, so every argument passed here is non-null.
      return new ActSubscribeBinding((FrameLayout) rootView, contentRoot, mdProgress, moreId,
          noDataView, publicTop, recommendBookBottom, recommendBookDivider, recommendBookFlow,
          recommendBookLayer, recommendBookTitle, recommendBookTitleBottom, recommendBookTitleTop,
          scrollId, spaceTitleId, statusBarBack, subscribeCardContainer, subscribeDivider,
          subscribedFlow, tipContent, tipDivider, tipLayer, tipTitle, unSubscribeBgIcon,
          voucherBundle);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // id rather than a number; this call itself throws Resources.NotFoundException if rootView's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; the ids after it are never checked once one lookup
    // fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
