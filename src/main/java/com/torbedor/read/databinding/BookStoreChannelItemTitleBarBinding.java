/*
 * Holds typed references to the views of the book_store_channel_item_title_bar layout: a
 * ConstraintLayout root and three TextViews. Both inflate methods end in bind, and a caller that
 * already has an inflated root can call bind directly. bind looks up each child by ID and fails
 * with a NullPointerException that names the first absent view. Only when every lookup succeeds
 * does it build the binding, whose final fields stay fixed from then on.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreChannelItemTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public BookStoreChannelItemTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAction, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreChannelItemTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params from it, and attachToRoot false keeps
    // the returned view the layout root rather than the parent; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.book_store_channel_item_title_bar, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreChannelItemTitleBarBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and its field name goes into the error message.
    String missingId;
    missingId: {
      // The child IDs come from the storytube R class, while the layout above comes from this
      // package's R.
      TextView tvAction = rootView.findViewById(com.torbedor.read.storytube.R.id.tv_action);
      if (tvAction == null) {
        missingId = "tvAction";
        break missingId;
      }

      TextView tvDesc = rootView.findViewById(com.torbedor.read.storytube.R.id.tv_desc);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(com.torbedor.read.storytube.R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new BookStoreChannelItemTitleBarBinding((ConstraintLayout) rootView, tvAction, tvDesc,
          tvTitle);
    }
    // For example, if tv_desc is absent the message reads "Missing required view with ID: tvDesc"
    // and tv_title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
