/*
 * Binds the book_store_channel_item_hor_big layout to a holder with a ConstraintLayout root, a
 * cover CardView, a cover ImageView and a name TextView. The inflate overloads create the tree and
 * pass its root to bind, which resolves the three children once so callers can reach them through
 * fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreChannelItemHorBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  public BookStoreChannelItemHorBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull ImageView ivCover, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemHorBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreChannelItemHorBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand only when asked. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.book_store_channel_item_hor_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreChannelItemHorBigBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A missing child stops the search at that child. If cv_cover is absent, the message ends with
    // cvCover, and iv_cover is never looked up.
    missingId: {
      id = R.id.cv_cover;
      missingId = "cvCover";
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      // This id comes from com.torbedor.read.storytube.R rather than the package's own R, so the
      // layout must carry the view under that constant's value.
      id = com.torbedor.read.storytube.R.id.iv_cover;
      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new BookStoreChannelItemHorBigBinding((ConstraintLayout) rootView, cvCover, ivCover,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
