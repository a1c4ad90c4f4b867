/*
 * Binds the chapter window: a FrameLayout root with the chapter ListView, a loading bar and its
 * FrameLayout holder, and a network error container with its text. bind finds the five children in
 * a fixed order, and the constructor stores them in final fields, so each binding refers to one
 * root's views for its whole life. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailChapterWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView bookDetailChapterListview;

  /**
   * Other bindings also look up loading_progress, but each search runs within the root given to
   * bind, so equal ids in other layouts do not clash.
   */
  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final FrameLayout loadingProgressFl;

  @NonNull
  public final LinearLayout netErrorContainer;

  @NonNull
  public final TextView netErrorTv;

  public BookDetailChapterWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ListView bookDetailChapterListview,
      @NonNull MaterialProgressBar loadingProgress, @NonNull FrameLayout loadingProgressFl,
      @NonNull LinearLayout netErrorContainer, @NonNull TextView netErrorTv) {
    this.rootView = rootView;
    this.bookDetailChapterListview = bookDetailChapterListview;
    this.loadingProgress = loadingProgress;
    this.loadingProgressFl = loadingProgressFl;
    this.netErrorContainer = netErrorContainer;
    this.netErrorTv = netErrorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards means that the root, not the parent,
    // reaches bind, which casts it to FrameLayout.
    View root = inflater.inflate(R.layout.book_detail_chapter_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterWindowBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // The five lookups run in the listed order. For example, if net_error_container is missing but
    // the views before it exist, three lookups succeed, the fourth breaks with id set to
    // net_error_container, and net_error_tv is never checked.
    missingId: {
      id = R.id.book_detail_chapter_listview;
      ListView bookDetailChapterListview = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterListview == null) {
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
      LinearLayout netErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (netErrorContainer == null) {
        break missingId;
      }

      id = R.id.net_error_tv;
      TextView netErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (netErrorTv == null) {
        break missingId;
      }

      return new BookDetailChapterWindowBinding((FrameLayout) rootView, bookDetailChapterListview,
          loadingProgress, loadingProgressFl, netErrorContainer, netErrorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
