/*
 * Binds the pull-active bookshelf layout: a FrameLayout root holding a BannerLayout, a
 * ConstraintLayout with a cover image, a close icon and three text views, and a start-reading
 * container with its own text. Inflation always routes into bind, which fetches every child by id
 * and stops at the first one that is absent. One field, flBookshelfHeader, is not looked up but is
 * the root itself, so it and rootView always name the same FrameLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;

public final class BookshelfPullActiveLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BannerLayout activeContent;

  @NonNull
  public final ConstraintLayout clBookshelfRecommend;

  /**
   * Same object as rootView; bind fills it by casting the root rather than searching children.
   */
  @NonNull
  public final FrameLayout flBookshelfHeader;

  @NonNull
  public final AppCompatImageView ivRecommendClose;

  @NonNull
  public final ShapeableImageView ivRecommendCover;

  @NonNull
  public final LinearLayout llStartReadingBtn;

  @NonNull
  public final TextView tvRecommendBookName;

  @NonNull
  public final TextView tvRecommendContent;

  @NonNull
  public final TextView tvRecommendHit;

  @NonNull
  public final TextView tvStartReadingBtn;

  /**
   * Stores the views as given without checks; bind is the path that guarantees each is non-null.
   */
  public BookshelfPullActiveLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BannerLayout activeContent, @NonNull ConstraintLayout clBookshelfRecommend,
      @NonNull FrameLayout flBookshelfHeader, @NonNull AppCompatImageView ivRecommendClose,
      @NonNull ShapeableImageView ivRecommendCover, @NonNull LinearLayout llStartReadingBtn,
      @NonNull TextView tvRecommendBookName, @NonNull TextView tvRecommendContent,
      @NonNull TextView tvRecommendHit, @NonNull TextView tvStartReadingBtn) {
    this.rootView = rootView;
    this.activeContent = activeContent;
    this.clBookshelfRecommend = clBookshelfRecommend;
    this.flBookshelfHeader = flBookshelfHeader;
    this.ivRecommendClose = ivRecommendClose;
    this.ivRecommendCover = ivRecommendCover;
    this.llStartReadingBtn = llStartReadingBtn;
    this.tvRecommendBookName = tvRecommendBookName;
    this.tvRecommendContent = tvRecommendContent;
    this.tvRecommendHit = tvRecommendHit;
    this.tvStartReadingBtn = tvStartReadingBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfPullActiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfPullActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bookshelf_pull_active_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfPullActiveLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are missing only the first in this sequence
      // is reported.
      id = R.id.active_content;
      BannerLayout activeContent = ViewBindings.findChildViewById(rootView, id);
      if (activeContent == null) {
        break missingId;
      }

      id = R.id.cl_bookshelf_recommend;
      ConstraintLayout clBookshelfRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clBookshelfRecommend == null) {
        break missingId;
      }

      // Not a child lookup: the header is the root view, so no id is recorded and no null check is
      // needed; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout flBookshelfHeader = (FrameLayout) rootView;

      id = R.id.iv_recommend_close;
      // findChildViewById returns a generic type, so a view with this id but another class fails
      // with ClassCastException at this assignment, not with the missing-view message.
      AppCompatImageView ivRecommendClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendClose == null) {
        break missingId;
      }

      id = R.id.iv_recommend_cover;
      ShapeableImageView ivRecommendCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendCover == null) {
        break missingId;
      }

      id = R.id.ll_start_reading_btn;
      LinearLayout llStartReadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (llStartReadingBtn == null) {
        break missingId;
      }

      id = R.id.tv_recommend_book_name;
      TextView tvRecommendBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendBookName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_content;
      TextView tvRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendContent == null) {
        break missingId;
      }

      id = R.id.tv_recommend_hit;
      TextView tvRecommendHit = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHit == null) {
        break missingId;
      }

      id = R.id.tv_start_reading_btn;
      TextView tvStartReadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvStartReadingBtn == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned views; both root casts refer to the same
      // object.
      return new BookshelfPullActiveLayoutBinding((FrameLayout) rootView, activeContent,
          clBookshelfRecommend, flBookshelfHeader, ivRecommendClose, ivRecommendCover,
          llStartReadingBtn, tvRecommendBookName, tvRecommendContent, tvRecommendHit,
          tvStartReadingBtn);
    }
    // id is the one that failed; for example, if ll_start_reading_btn is absent, the later
    // text-view lookups never run and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
