/*
 * Wraps a layout whose root is itself a BookImageFolderView with no required children, so the
 * binding holds only that root. inflate creates it and calls bind, which checks for null and
 * casts.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.read.R;

public final class BookshelfGridFolderItemBinding implements ViewBinding {
  @NonNull
  public final BookImageFolderView rootView;

  public BookshelfGridFolderItemBinding(@NonNull BookImageFolderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BookImageFolderView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfGridFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfGridFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_grid_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfGridFolderItemBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-id path; a null view gets a
    // NullPointerException with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new BookshelfGridFolderItemBinding((BookImageFolderView) rootView);
  }
}
