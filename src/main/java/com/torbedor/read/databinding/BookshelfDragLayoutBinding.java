/*
 * Wraps the drag layout: a FrameLayout root with one BookDragView child, id bookshelf_book_image.
 * inflate builds the views and delegates to bind, which looks the child up below the root. bind
 * then either returns a binding of root and child or throws a NullPointerException naming the
 * missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.bookshelf.ui.BookDragView;
import com.torbedor.read.R;

public final class BookshelfDragLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BookDragView bookshelfBookImage;

  public BookshelfDragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BookDragView bookshelfBookImage) {
    this.rootView = rootView;
    this.bookshelfBookImage = bookshelfBookImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfDragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfDragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; passing parent only gives the root the parent's
    // layout params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.bookshelf_drag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfDragLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.bookshelf_book_image;
      BookDragView bookshelfBookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfBookImage == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the inflated or supplied root is
      // another type.
      return new BookshelfDragLayoutBinding((FrameLayout) rootView, bookshelfBookImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
