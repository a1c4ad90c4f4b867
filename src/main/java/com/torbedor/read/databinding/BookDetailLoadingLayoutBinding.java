/*
 * Binds the loading layout: a FrameLayout root containing a progress bar, a network-error TextView
 * and a LinearLayout for the chapter load error. bind looks up the three children in a fixed
 * order: book_detail_chapter_load_error, loading_progress, then net_error_tv. It returns a binding
 * only when all three exist. The first absent one ends the labelled block, and its resource name,
 * taken from the id still held, goes into the thrown NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bookDetailChapterLoadError;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final TextView netErrorTv;

  public BookDetailLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bookDetailChapterLoadError,
      @NonNull MaterialProgressBar loadingProgress, @NonNull TextView netErrorTv) {
    this.rootView = rootView;
    this.bookDetailChapterLoadError = bookDetailChapterLoadError;
    this.loadingProgress = loadingProgress;
    this.netErrorTv = netErrorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view by itself. The parent gives layout params and addView
    // attaches on request, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing
    int id;
    missingId: {
      id = R.id.book_detail_chapter_load_error;
      LinearLayout bookDetailChapterLoadError = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterLoadError == null) {
        break missingId;
      }

      // If book_detail_chapter_load_error was found but this view is not, the error names
      // loading_progress rather than the earlier id.
      id = R.id.loading_progress;
      MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.net_error_tv;
      TextView netErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (netErrorTv == null) {
        break missingId;
      }

      // All three children are known to be non-null here; only the FrameLayout cast can still
      // fail, with ClassCastException.
      return new BookDetailLoadingLayoutBinding((FrameLayout) rootView,
          bookDetailChapterLoadError, loadingProgress, netErrorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
