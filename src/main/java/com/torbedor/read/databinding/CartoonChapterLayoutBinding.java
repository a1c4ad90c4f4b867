/*
 * Binds the cartoon_chapter_layout screen, which has two labels with indicator views, a view
 * pager, and a title bar under a LinearLayout root. inflate builds the tree, optionally adds it to
 * a parent, and calls bind. bind looks up six children by id in a fixed order. It then uses the
 * root itself for both rootView and themellSkinAndFont. A missing child ends in a
 * NullPointerException naming its id, and a root that is not a LinearLayout fails the cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

/**
 * Class for holding `cartoon_chapter_layout` layout view references with view binding.
 */
public final class CartoonChapterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartDownBookmarkLabel;

  @NonNull
  public final TextView cartDownChaptersLabel;

  /**
   * Typed as a plain View because the layout element behind cart_down_indicator_bookmark is bound
   * without a more specific class.
   */
  @NonNull
  public final View cartDownIndicatorBookmark;

  /**
   * Also a plain View, found under cart_down_indicator_chapters.
   */
  @NonNull
  public final View cartDownIndicatorChapters;

  /**
   * The ZYViewPager found under cart_down_view_pager.
   */
  @NonNull
  public final ZYViewPager cartDownViewPager;

  /**
   * The ZYTitleBar found under public_title.
   */
  @NonNull
  public final ZYTitleBar publicTitle;

  /**
   * Not a child view: bind sets this to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout themellSkinAndFont;

  /**
   * Only stores the references; every existence check happens in bind.
   */
  public CartoonChapterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartDownBookmarkLabel, @NonNull TextView cartDownChaptersLabel,
      @NonNull View cartDownIndicatorBookmark, @NonNull View cartDownIndicatorChapters,
      @NonNull ZYViewPager cartDownViewPager, @NonNull ZYTitleBar publicTitle,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartDownBookmarkLabel = cartDownBookmarkLabel;
    this.cartDownChaptersLabel = cartDownChaptersLabel;
    this.cartDownIndicatorBookmark = cartDownIndicatorBookmark;
    this.cartDownIndicatorChapters = cartDownIndicatorChapters;
    this.cartDownViewPager = cartDownViewPager;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonChapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonChapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.cartoon_chapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonChapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the throw with id still set to the view just searched. So if
    // only cart_down_view_pager is missing, the message names that id.
    missingId: {
      id = R.id.cart_down_bookmark_label;
      TextView cartDownBookmarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartDownBookmarkLabel == null) {
        break missingId;
      }

      id = R.id.cart_down_chapters_label;
      TextView cartDownChaptersLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartDownChaptersLabel == null) {
        break missingId;
      }

      id = R.id.cart_down_indicator_bookmark;
      View cartDownIndicatorBookmark = ViewBindings.findChildViewById(rootView, id);
      if (cartDownIndicatorBookmark == null) {
        break missingId;
      }

      id = R.id.cart_down_indicator_chapters;
      View cartDownIndicatorChapters = ViewBindings.findChildViewById(rootView, id);
      if (cartDownIndicatorChapters == null) {
        break missingId;
      }

      id = R.id.cart_down_view_pager;
      ZYViewPager cartDownViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cartDownViewPager == null) {
        break missingId;
      }

      // This is the last lookup; no id is searched after it, because the next field comes from the
      // root.
      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, which is why no missing-id check follows.
      LinearLayout themellSkinAndFont = (LinearLayout) rootView;

      return new CartoonChapterLayoutBinding((LinearLayout) rootView, cartDownBookmarkLabel,
          cartDownChaptersLabel, cartDownIndicatorBookmark, cartDownIndicatorChapters,
          cartDownViewPager, publicTitle, themellSkinAndFont);
    }
    // Reached only by a break: getResourceName turns the numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
