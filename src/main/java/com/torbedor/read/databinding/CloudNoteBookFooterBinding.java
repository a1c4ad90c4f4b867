/*
 * Binds the footer layout cloud_note_book_footer. Its LinearLayout root holds two loading
 * TextViews, a ProgressBar, and two LinearLayout sections found under the ids loadMore and
 * reConnection. Callers create it through inflate, which always inflates detached, optionally adds
 * the result to the parent, then delegates to bind. bind resolves the five children in a fixed
 * order and returns a binding only when all are present; otherwise it throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CloudNoteBookFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defaultLoadingText;

  @NonNull
  public final TextView defaultLoadingText2;

  @NonNull
  public final ProgressBar defaultProgress;

  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final LinearLayout reConnection;

  public CloudNoteBookFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultLoadingText, @NonNull TextView defaultLoadingText2,
      @NonNull ProgressBar defaultProgress, @NonNull LinearLayout loadMore,
      @NonNull LinearLayout reConnection) {
    this.rootView = rootView;
    this.defaultLoadingText = defaultLoadingText;
    this.defaultLoadingText2 = defaultLoadingText2;
    this.defaultProgress = defaultProgress;
    this.loadMore = loadMore;
    this.reConnection = reConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container until something
    // later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_note_book_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below, so when several views are absent only the first is reported,
    // default_loading_text before default_loading_text_2 and so on.
    missingId: {
      id = R.id.default_loading_text;
      TextView defaultLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (defaultLoadingText == null) {
        break missingId;
      }

      id = R.id.default_loading_text_2;
      TextView defaultLoadingText2 = ViewBindings.findChildViewById(rootView, id);
      if (defaultLoadingText2 == null) {
        break missingId;
      }

      id = R.id.default_progress;
      ProgressBar defaultProgress = ViewBindings.findChildViewById(rootView, id);
      if (defaultProgress == null) {
        break missingId;
      }

      id = R.id.loadMore;
      LinearLayout loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.reConnection;
      LinearLayout reConnection = ViewBindings.findChildViewById(rootView, id);
      if (reConnection == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the cast assumes the layout root is a
      // LinearLayout.
      return new CloudNoteBookFooterBinding((LinearLayout) rootView, defaultLoadingText,
          defaultLoadingText2, defaultProgress, loadMore, reConnection);
    }
    // If default_progress were the first absent view, id would still hold R.id.default_progress at
    // this point and its resource name would end the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
