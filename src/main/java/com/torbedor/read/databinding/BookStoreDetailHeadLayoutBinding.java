/*
 * Wraps the book detail header layout so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate overload inflates the layout resource and hands the
 * root to bind. bind looks up each required child by id in a fixed order, then either builds the
 * binding or throws naming the first id it could not find. The constructor only stores references,
 * so calling it directly skips those lookups. One instance belongs to one inflated view tree, and
 * its fields never change after construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTopContainer;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.read.R;

public final class BookStoreDetailHeadLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same object here and in bookDetailHeaderRootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView authorLine;

  @NonNull
  public final MaterialButton bookDetailAddBookshelf;

  @NonNull
  public final MaterialButton bookDetailBuy;

  @NonNull
  public final TabLayout bookDetailContentTabLayout;

  @NonNull
  public final ShadowBookCoverImageView bookDetailCover;

  @NonNull
  public final ImageView bookDetailCover18;

  @NonNull
  public final ImageView bookDetailCover19;

  @NonNull
  public final FrameLayout bookDetailCoverContainer;

  /**
   * bind fills this by casting the root view rather than by an id lookup, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout bookDetailHeaderRootLayout;

  @NonNull
  public final BottomLineLinearLayout bookDetailTabContainer;

  @NonNull
  public final BookDetailTopContainer topContainer;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final DiscountPriceTextView price;

  @NonNull
  public final DiscountPriceTextView priceBottom;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView bookTime;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView updateStatus;

  @NonNull
  public final LinearLayout authorLineLayout;

  @NonNull
  public final LinearLayout authorLineBottom;

  /**
   * Holds the stub itself, not the view it inflates, so content inflated from it is not reachable
   * through this binding.
   */
  @NonNull
  public final ViewStub forbidCoverViewStub;

  @NonNull
  public final TextView score;

  /**
   * Stores the views as given, with no checks. Several parameters are renamed on assignment; for
   * example, bookAuthorTv becomes authorLine, bookDetailTopRl becomes topContainer, llAuthorLine
   * becomes authorLineLayout and tvBookScore becomes score. Arguments must follow this exact
   * order: several neighbours share a type, such as the two cover ImageViews or the two
   * DiscountPriceTextViews, so a swap would still compile.
   */
  public BookStoreDetailHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookAuthorTv, @NonNull MaterialButton bookDetailAddBookshelf,
      @NonNull MaterialButton bookDetailBuy, @NonNull TabLayout bookDetailContentTabLayout,
      @NonNull ShadowBookCoverImageView bookDetailCover, @NonNull ImageView bookDetailCover18,
      @NonNull ImageView bookDetailCover19, @NonNull FrameLayout bookDetailCoverContainer,
      @NonNull LinearLayout bookDetailHeaderRootLayout,
      @NonNull BottomLineLinearLayout bookDetailTabContainer,
      @NonNull BookDetailTopContainer bookDetailTopRl, @NonNull TextView bookNameTv,
      @NonNull DiscountPriceTextView bookPriceTv,
      @NonNull DiscountPriceTextView bookPriceTvBottom, @NonNull RatingBar bookRatingbar,
      @NonNull TextView bookTimeTv, @NonNull TextView bookTxtCountTv,
      @NonNull TextView bookUpdateStatus, @NonNull LinearLayout llAuthorLine,
      @NonNull LinearLayout llAuthorLineBottom, @NonNull ViewStub nineteenForbidCoverViewStub,
      @NonNull TextView tvBookScore) {
    this.rootView = rootView;
    this.authorLine = bookAuthorTv;
    this.bookDetailAddBookshelf = bookDetailAddBookshelf;
    this.bookDetailBuy = bookDetailBuy;
    this.bookDetailContentTabLayout = bookDetailContentTabLayout;
    this.bookDetailCover = bookDetailCover;
    this.bookDetailCover18 = bookDetailCover18;
    this.bookDetailCover19 = bookDetailCover19;
    this.bookDetailCoverContainer = bookDetailCoverContainer;
    this.bookDetailHeaderRootLayout = bookDetailHeaderRootLayout;
    this.bookDetailTabContainer = bookDetailTabContainer;
    this.topContainer = bookDetailTopRl;
    this.bookName = bookNameTv;
    this.price = bookPriceTv;
    this.priceBottom = bookPriceTvBottom;
    this.ratingBar = bookRatingbar;
    this.bookTime = bookTimeTv;
    this.txtCount = bookTxtCountTv;
    this.updateStatus = bookUpdateStatus;
    this.authorLineLayout = llAuthorLine;
    this.authorLineBottom = llAuthorLineBottom;
    this.forbidCoverViewStub = nineteenForbidCoverViewStub;
    this.score = tvBookScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand afterwards, so the returned root is
    // the layout's own root and not parent. Passing parent still lets the inflater build layout
    // params from it. attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.book_store_detail_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing view. For example, if book_detail_buy is absent, id still holds
   * that id when the block exits, so the message names it even if later views are missing too.
   */
  @NonNull
  public static BookStoreDetailHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw. When every lookup succeeds, the return leaves the method before the throw is
    // reached.
    missingId:
    {
      // id is assigned before each lookup so that, on failure, it still identifies the view that
      // was being searched for.
      id = R.id.book_author_tv;
      TextView authorLine = ViewBindings.findChildViewById(rootView, id);
      if (authorLine == null) {
        break missingId;
      }

      id = R.id.book_detail_add_bookshelf;
      MaterialButton bookDetailAddBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAddBookshelf == null) {
        break missingId;
      }

      id = R.id.book_detail_buy;
      MaterialButton bookDetailBuy = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailBuy == null) {
        break missingId;
      }

      id = R.id.book_detail_content_tab_layout;
      TabLayout bookDetailContentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailContentTabLayout == null) {
        break missingId;
      }

      id = R.id.book_detail_cover;
      ShadowBookCoverImageView bookDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCover == null) {
        break missingId;
      }

      id = R.id.book_detail_cover_18;
      ImageView bookDetailCover18 = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCover18 == null) {
        break missingId;
      }

      id = R.id.book_detail_cover_19;
      ImageView bookDetailCover19 = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCover19 == null) {
        break missingId;
      }

      id = R.id.book_detail_cover_container;
      FrameLayout bookDetailCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCoverContainer == null) {
        break missingId;
      }

      // This cast comes after eight successful lookups. A root that is some other ViewGroup
      // therefore fails here with ClassCastException instead of the missing-view exception.
      LinearLayout bookDetailHeaderRootLayout = (LinearLayout) rootView;

      id = R.id.book_detail_tab_container;
      BottomLineLinearLayout bookDetailTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTabContainer == null) {
        break missingId;
      }

      id = R.id.book_detail_top_rl;
      BookDetailTopContainer bookDetailTopRl = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTopRl == null) {
        break missingId;
      }

      id = R.id.book_name_tv;
      TextView bookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bookNameTv == null) {
        break missingId;
      }

      id = R.id.book_price_tv;
      DiscountPriceTextView bookPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (bookPriceTv == null) {
        break missingId;
      }

      id = R.id.book_price_tv_bottom;
      DiscountPriceTextView bookPriceTvBottom = ViewBindings.findChildViewById(rootView, id);
      if (bookPriceTvBottom == null) {
        break missingId;
      }

      id = R.id.book_ratingbar;
      RatingBar bookRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (bookRatingbar == null) {
        break missingId;
      }

      id = R.id.book_time_tv;
      TextView bookTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeTv == null) {
        break missingId;
      }

      id = R.id.book_txt_count_tv;
      TextView bookTxtCountTv = ViewBindings.findChildViewById(rootView, id);
      if (bookTxtCountTv == null) {
        break missingId;
      }

      id = R.id.book_update_status;
      TextView bookUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookUpdateStatus == null) {
        break missingId;
      }

      id = R.id.ll_author_line;
      LinearLayout llAuthorLine = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorLine == null) {
        break missingId;
      }

      id = R.id.ll_author_line_bottom;
      LinearLayout llAuthorLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorLineBottom == null) {
        break missingId;
      }

      // Succeeds only while the stub is still uninflated, because an inflated ViewStub removes
      // itself from the tree.
      id = R.id.nineteen_forbid_cover_view_stub;
      ViewStub nineteenForbidCoverViewStub = ViewBindings.findChildViewById(rootView, id);
      if (nineteenForbidCoverViewStub == null) {
        break missingId;
      }

      id = R.id.tv_book_score;
      TextView tvBookScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBookScore == null) {
        break missingId;
      }

      return new BookStoreDetailHeadLayoutBinding((LinearLayout) rootView, authorLine,
          bookDetailAddBookshelf, bookDetailBuy, bookDetailContentTabLayout, bookDetailCover,
          bookDetailCover18, bookDetailCover19, bookDetailCoverContainer,
          bookDetailHeaderRootLayout, bookDetailTabContainer, bookDetailTopRl, bookNameTv,
          bookPriceTv, bookPriceTvBottom, bookRatingbar, bookTimeTv, bookTxtCountTv,
          bookUpdateStatus, llAuthorLine, llAuthorLineBottom, nineteenForbidCoverViewStub,
          tvBookScore);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message is
    // readable even though only the number was kept.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it propagates through either inflate overload. With
    // attachToParent true, the view has already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
