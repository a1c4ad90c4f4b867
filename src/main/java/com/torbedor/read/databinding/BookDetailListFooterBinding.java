/*
 * Binds the list footer layout, a FrameLayout root holding a MaterialProgressBar and a TextView
 * for a network error. bind finds loading_net_error and then loading_progress. The binding exists
 * only when both are found; otherwise the first missing id is reported in a NullPointerException.
 * The binding holds no state beyond the three views, so which one is visible is up to callers.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailListFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadingNetError;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  public BookDetailListFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingNetError, @NonNull MaterialProgressBar loadingProgress) {
    this.rootView = rootView;
    this.loadingNetError = loadingNetError;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater only borrows the parent's layout params. addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailListFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing
    int id;
    missingId: {
      id = R.id.loading_net_error;
      TextView loadingNetError = ViewBindings.findChildViewById(rootView, id);
      if (loadingNetError == null) {
        break missingId;
      }

      // This lookup runs only once loading_net_error is found. If loading_progress is then
      // missing, the message carries its resource name instead.
      id = R.id.loading_progress;
      MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check; any other root type throws ClassCastException.
      return new BookDetailListFooterBinding((FrameLayout) rootView, loadingNetError,
          loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
