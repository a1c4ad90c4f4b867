/*
 * Wraps the bookshelf item layout, whose RelativeLayout root must contain a BookCoverImageView
 * with id book_cover_id. Inflating passes the new root to bind, which looks that child up. If the
 * child is absent, bind throws a NullPointerException naming the id; otherwise it returns a
 * binding that holds the root and the cover view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.bookshelf.ui.BookCoverImageView;
import com.torbedor.read.R;

public final class BookshelfBookitemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BookCoverImageView bookCoverId;

  public BookshelfBookitemBinding(@NonNull RelativeLayout rootView,
      @NonNull BookCoverImageView bookCoverId) {
    this.rootView = rootView;
    this.bookCoverId = bookCoverId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfBookitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no parent-derived layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfBookitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_bookitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfBookitemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.book_cover_id;
      BookCoverImageView bookCoverId = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverId == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's root is another type.
      return new BookshelfBookitemBinding((RelativeLayout) rootView, bookCoverId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
