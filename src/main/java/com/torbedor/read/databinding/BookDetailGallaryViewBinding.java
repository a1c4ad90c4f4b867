/*
 * Binds the book_detail_gallary_view layout, a LinearLayout root holding a pager view and a
 * PagerTextView. The inflate overloads create the hierarchy, attach it only on request and pass
 * the root to bind. bind looks up both children in order and throws, naming the first missing id,
 * if either is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.bookshelf.ui.bookDetail.PagerTextView;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

/**
 * Fields are final and set once. Their non-null guarantee comes from bind, not from the
 * constructor.
 */
public final class BookDetailGallaryViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYViewPager bookDetailViewPager;

  @NonNull
  public final PagerTextView pagerTextView;

  public BookDetailGallaryViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZYViewPager bookDetailViewPager, @NonNull PagerTextView pagerTextView) {
    this.rootView = rootView;
    this.bookDetailViewPager = bookDetailViewPager;
    this.pagerTextView = pagerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static BookDetailGallaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailGallaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attachment happens through the explicit
    // addView. Passing true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_gallary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailGallaryViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // A null lookup breaks out with id naming that view. With both children missing,
    // book_detail_view_pager is reported because it is checked first.
    missingId: {
      id = R.id.book_detail_view_pager;
      ZYViewPager bookDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailViewPager == null) {
        break missingId;
      }

      // A view with this id that is not a PagerTextView fails this assignment with
      // ClassCastException rather than reaching the error path.
      id = R.id.pagerTextView;
      PagerTextView pagerTextView = ViewBindings.findChildViewById(rootView, id);
      if (pagerTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BookDetailGallaryViewBinding((LinearLayout) rootView, bookDetailViewPager,
          pagerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name instead of its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
