/*
 * Binds single_book_item, a LinearLayout root with a book name TextView, a CardView and an
 * ImageView. inflate produces the tree and attaches it only on request before calling bind. bind
 * checks the three children in order and builds the binding, or throws with the name of the first
 * missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SingleBookItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  /**
   * Typed CardView, so the cv_cover element must be that class or bind's typed lookup throws
   * ClassCastException.
   */
  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView searchResultBookItemViewIcon;

  public SingleBookItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bookName,
      @NonNull CardView cvCover, @NonNull ImageView searchResultBookItemViewIcon) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.cvCover = cvCover;
    this.searchResultBookItemViewIcon = searchResultBookItemViewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.single_book_item, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleBookItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.cv_cover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      // This id has a double underscore before icon, and the R.id reference must match the
      // layout's id exactly for the lookup to compile and find the view.
      id = R.id.search_result_book_item_view__icon;
      ImageView searchResultBookItemViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchResultBookItemViewIcon == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a LinearLayout or this cast throws.
      return new SingleBookItemBinding((LinearLayout) rootView, bookName, cvCover,
          searchResultBookItemViewIcon);
    }
    // For a row whose cover card is missing, id holds R.id.cv_cover and the icon is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
