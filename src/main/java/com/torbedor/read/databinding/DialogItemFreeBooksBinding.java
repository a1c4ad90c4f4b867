/*
 * Binds the dialog_item_free_books layout: a ConstraintLayout root holding a cover ImageView, a
 * RatingBar and two TextViews. Both inflate paths end in bind. bind looks up the four children in
 * order, taking three IDs from the storytube R class and the rating bar's ID from this package's
 * R. It builds the binding when all four are found and otherwise throws a NullPointerException
 * that names the first missing field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogItemFreeBooksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvDesc;

  public DialogItemFreeBooksBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull RatingBar ratingBar, @NonNull TextView tvBookName, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ratingBar = ratingBar;
    this.tvBookName = tvBookName;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemFreeBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemFreeBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; attaching, when asked for, happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_item_free_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemFreeBooksBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and its field name goes into the error message.
    String missingId;
    missingId: {
      // The cover ID comes from the storytube R class, like the two TextView IDs below.
      ImageView ivCover = rootView.findViewById(com.torbedor.read.storytube.R.id.iv_cover);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      // Unlike the other three, this ID comes from this package's R class.
      RatingBar ratingBar = rootView.findViewById(R.id.rating_bar);
      if (ratingBar == null) {
        missingId = "ratingBar";
        break missingId;
      }

      TextView tvBookName = rootView.findViewById(com.torbedor.read.storytube.R.id.tv_book_name);
      if (tvBookName == null) {
        missingId = "tvBookName";
        break missingId;
      }

      TextView tvDesc = rootView.findViewById(com.torbedor.read.storytube.R.id.tv_desc);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      // Reached only when all four views exist; rootView must also be a ConstraintLayout for the
      // cast to pass.
      return new DialogItemFreeBooksBinding((ConstraintLayout) rootView, ivCover, ratingBar,
          tvBookName, tvDesc);
    }
    // Example: if rating_bar is absent the message ends in "ratingBar", and neither TextView is
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
