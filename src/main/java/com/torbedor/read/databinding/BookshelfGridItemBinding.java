/*
 * Exposes the bookshelf grid item, whose layout root is a single BookImageView, as a typed
 * binding; inflate creates the view and bind wraps it without any child lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.read.R;

public final class BookshelfGridItemBinding implements ViewBinding {
  @NonNull
  public final BookImageView rootView;

  public BookshelfGridItemBinding(@NonNull BookImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BookImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens in addView below, which throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.bookshelf_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfGridItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a BookImageView.
    return new BookshelfGridItemBinding((BookImageView) rootView);
  }
}
