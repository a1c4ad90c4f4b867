/*
 * Binds the book_shelf_menu layout to a holder with a FrameLayout root, a CardView and two
 * TextViews. Both inflate overloads inflate the layout and pass its root to bind. bind finds the
 * three children in order and either builds the binding or throws naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookShelfMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMyBook;

  public BookShelfMenuBinding(@NonNull FrameLayout rootView, @NonNull CardView cvRoot,
      @NonNull TextView tvEdit, @NonNull TextView tvMyBook) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.tvEdit = tvEdit;
    this.tvMyBook = tvMyBook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root has no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root instead of the parent.
    // addView below attaches the root only on request.
    View root = inflater.inflate(R.layout.book_shelf_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfMenuBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Example: if cv_root is found but tv_edit is not, the break leaves missingId as tvEdit, and
    // tv_my_book is never searched.
    missingId: {
      id = R.id.cv_root;
      missingId = "cvRoot";
      CardView cvRoot = rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      missingId = "tvEdit";
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_my_book;
      missingId = "tvMyBook";
      TextView tvMyBook = rootView.findViewById(id);
      if (tvMyBook == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new BookShelfMenuBinding((FrameLayout) rootView, cvRoot, tvEdit, tvMyBook);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
