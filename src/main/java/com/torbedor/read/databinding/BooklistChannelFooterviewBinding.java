/*
 * Binds the footer layout of the book list channel, a LinearLayout root with a load-more ImageView
 * and a load-more TextView. inflate creates the view tree and passes its root to bind, which finds
 * both children in order, first the progress image and then the text. The first one missing ends
 * the binding with a NullPointerException naming its resource.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BooklistChannelFooterviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView loadMoreProgress;

  @NonNull
  public final TextView loadMoreText;

  public BooklistChannelFooterviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadMoreProgress, @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.loadMoreProgress = loadMoreProgress;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params from the XML are not applied and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater uses the parent only for layout params; the check
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.booklist_channel_footerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelFooterviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.load_more_progress;
      ImageView loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      // Reached only when load_more_progress was found; if this text view is absent, id now holds
      // load_more_text, and that is the name in the exception.
      id = R.id.load_more_text;
      TextView loadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreText == null) {
        break missingId;
      }

      // The cast requires the footer root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new BooklistChannelFooterviewBinding((LinearLayout) rootView, loadMoreProgress,
          loadMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
