/*
 * Binds the book_store_channel_item_single layout to a holder with a ConstraintLayout root, a
 * cover CardView and ImageView, and TextViews for author, description, hot and name. The inflate
 * overloads create the tree and pass its root to bind. bind resolves the six children in field
 * order and builds the binding only when all are present.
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

public final class BookStoreChannelItemSingleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvName;

  public BookStoreChannelItemSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull ImageView ivCover, @NonNull TextView tvAuthor,
      @NonNull TextView tvDesc, @NonNull TextView tvHot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvHot = tvHot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreChannelItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.book_store_channel_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreChannelItemSingleBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets id and missingId before searching, so a break carries the field name of the
    // first absent view. For example, a missing tv_desc yields a message ending with tvDesc.
    missingId: {
      id = R.id.cv_cover;
      missingId = "cvCover";
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      // This id and the one for tv_desc are read from com.torbedor.read.storytube.R, while the
      // rest come from the package's own R.
      id = com.torbedor.read.storytube.R.id.iv_cover;
      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_author;
      missingId = "tvAuthor";
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = com.torbedor.read.storytube.R.id.tv_desc;
      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      missingId = "tvHot";
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Construction happens only after all six lookups succeed. The root must be a
      // ConstraintLayout or the cast throws.
      return new BookStoreChannelItemSingleBinding((ConstraintLayout) rootView, cvCover, ivCover,
          tvAuthor, tvDesc, tvHot, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
