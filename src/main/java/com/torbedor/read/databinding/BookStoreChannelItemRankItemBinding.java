/*
 * Binds the book_store_channel_item_rank_item layout differently from the other holders: the
 * layout is inflated straight into a required parent, and the parent itself becomes the root. bind
 * searches that view for a cover CardView and ImageView and four TextViews. It throws naming the
 * first one it cannot find, so a returned binding has all six.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreChannelItemRankItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  public BookStoreChannelItemRankItemBinding(@NonNull View rootView, @NonNull CardView cvCover,
      @NonNull ImageView ivCover, @NonNull TextView tvAuthor, @NonNull TextView tvHot,
      @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvAuthor = tvAuthor;
    this.tvHot = tvHot;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, because the layout's views can only be placed into an
   * existing container.
   */
  @NonNull
  public static BookStoreChannelItemRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // This check reports a null parent as "parent" before inflation starts.
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views to parent directly.
    inflater.inflate(R.layout.book_store_channel_item_rank_item, parent);
    // bind searches parent, so the views are found among whatever parent already contains.
    return bind(parent);
  }

  @NonNull
  public static BookStoreChannelItemRankItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.cv_cover;
      missingId = "cvCover";
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      // This id comes from com.torbedor.read.storytube.R, not the package's own R.
      id = com.torbedor.read.storytube.R.id.iv_cover;
      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Example: if tv_author is absent, missingId stays tvAuthor, and tv_hot, tv_name and tv_rank
      // are never searched.
      id = R.id.tv_author;
      missingId = "tvAuthor";
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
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

      id = R.id.tv_rank;
      missingId = "tvRank";
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      // There is no cast here, so any View type can serve as the root.
      return new BookStoreChannelItemRankItemBinding(rootView, cvCover, ivCover, tvAuthor, tvHot,
          tvName, tvRank);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
