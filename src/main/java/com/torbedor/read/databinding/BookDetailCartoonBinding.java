/*
 * Wraps a FrameLayout root that holds a PagerDot and an AnimViewPager, and gives typed access to
 * both. Callers either use an inflate overload, which ends in bind, or pass an already inflated
 * root straight to bind. bind finds every child before the constructor runs, so a binding object
 * exists only when all of its views were found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.AnimViewPager;
import com.torbedor.iReader.nativeBookStore.ui.view.PagerDot;
import com.torbedor.read.R;

public final class BookDetailCartoonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PagerDot pagerDotView;

  @NonNull
  public final AnimViewPager viewpager;

  public BookDetailCartoonBinding(@NonNull FrameLayout rootView, @NonNull PagerDot pagerDotView,
      @NonNull AnimViewPager viewpager) {
    this.rootView = rootView;
    this.pagerDotView = pagerDotView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout parameters suited to it. Attaching
    // happens below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.book_detail_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCartoonBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // The pager dot is looked up before the pager. If both are missing, the message names only
    // pager_dot_view, because the first break leaves id at that value.
    missingId: {
      id = R.id.pager_dot_view;
      PagerDot pagerDotView = ViewBindings.findChildViewById(rootView, id);
      if (pagerDotView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      AnimViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new BookDetailCartoonBinding((FrameLayout) rootView, pagerDotView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
