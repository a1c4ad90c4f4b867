/*
 * Binds the book_store_detail layout: a FrameLayout root holding back, search and to-shelf icons,
 * a title view, a content view pager, a read-now button inside a bottom container, a loading
 * overlay with its progress bar, and a network error container with its text. inflate creates the
 * root, adds it to parent only when attachToParent is set, and passes it to bind. bind looks up
 * all eleven child views in a fixed order. It returns a binding only when every view was found;
 * otherwise it throws, naming the first id it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTitleView;
import com.torbedor.iReader.nativeBookStore.ui.view.DownloadStatusButton;
import com.torbedor.iReader.nativeBookStore.ui.view.TagChildLinearLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class BookStoreDetailBinding implements ViewBinding {
  /**
   * The layout root; every child field below was found by searching under this view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ZYViewPager bookDetailContentViewpager;

  @NonNull
  public final DownloadStatusButton bookDetailReadNow;

  @NonNull
  public final BookDetailTitleView bookDetailTitleContainer;

  @NonNull
  public final TagChildLinearLayout bottomBtnContainer;

  /**
   * The progress bar itself, which is a separate view from loadingProgressFl, the FrameLayout bind
   * finds under its own id.
   */
  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final FrameLayout loadingProgressFl;

  /**
   * netErrorContainer and netErrorTv are found by separate lookups, and bind requires both to be
   * present.
   */
  @NonNull
  public final FrameLayout netErrorContainer;

  @NonNull
  public final TextView netErrorTv;

  @NonNull
  public final ImageView searchView;

  @NonNull
  public final ImageView toShelfView;

  /**
   * Takes the root plus the eleven children in the same order bind finds them; it does no checks,
   * so a direct caller must pass views that already exist.
   */
  public BookStoreDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView,
      @NonNull ZYViewPager bookDetailContentViewpager,
      @NonNull DownloadStatusButton bookDetailReadNow,
      @NonNull BookDetailTitleView bookDetailTitleContainer,
      @NonNull TagChildLinearLayout bottomBtnContainer,
      @NonNull MaterialProgressBar loadingProgress, @NonNull FrameLayout loadingProgressFl,
      @NonNull FrameLayout netErrorContainer, @NonNull TextView netErrorTv,
      @NonNull ImageView searchView, @NonNull ImageView toShelfView) {
    this.rootView = rootView;
    this.backView = backView;
    this.bookDetailContentViewpager = bookDetailContentViewpager;
    this.bookDetailReadNow = bookDetailReadNow;
    this.bookDetailTitleContainer = bookDetailTitleContainer;
    this.bottomBtnContainer = bottomBtnContainer;
    this.loadingProgress = loadingProgress;
    this.loadingProgressFl = loadingProgressFl;
    this.netErrorContainer = netErrorContainer;
    this.netErrorTv = netErrorTv;
    this.searchView = searchView;
    this.toShelfView = toShelfView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching root, while a non-null parent still shapes root's
    // layout params.
    View root = inflater.inflate(R.layout.book_store_detail, parent, false);
    // This branch requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The eleven lookups run in this order: back_view, content pager, read-now button, title,
    // bottom container, loading bar, loading frame, error container, error text, search, to-shelf.
    // Each lookup sets id before searching, so a break leaves id at the missing view; if only
    // search_view is absent, the first nine lookups succeed and the message names search_view.
    missingId: {
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.book_detail_content_viewpager;
      ZYViewPager bookDetailContentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailContentViewpager == null) {
        break missingId;
      }

      id = R.id.book_detail_read_now;
      DownloadStatusButton bookDetailReadNow = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailReadNow == null) {
        break missingId;
      }

      id = R.id.book_detail_title_container;
      BookDetailTitleView bookDetailTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTitleContainer == null) {
        break missingId;
      }

      id = R.id.bottom_btn_container;
      TagChildLinearLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_progress_fl;
      FrameLayout loadingProgressFl = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressFl == null) {
        break missingId;
      }

      id = R.id.net_error_container;
      FrameLayout netErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (netErrorContainer == null) {
        break missingId;
      }

      id = R.id.net_error_tv;
      TextView netErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (netErrorTv == null) {
        break missingId;
      }

      id = R.id.search_view;
      ImageView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.to_shelf_view;
      ImageView toShelfView = ViewBindings.findChildViewById(rootView, id);
      if (toShelfView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast requires the root to be a
      // FrameLayout, or it throws ClassCastException.
      return new BookStoreDetailBinding((FrameLayout) rootView, backView, bookDetailContentViewpager,
          bookDetailReadNow, bookDetailTitleContainer, bottomBtnContainer, loadingProgress,
          loadingProgressFl, netErrorContainer, netErrorTv, searchView, toShelfView);
    }
    // getResourceName turns the stored id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
