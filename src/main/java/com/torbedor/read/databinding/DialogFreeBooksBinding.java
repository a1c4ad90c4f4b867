/*
 * Binds the dialog_free_books layout, a ConstraintLayout root with one RecyclerView. inflate
 * inflates the layout and passes the root to bind, which finds the list or throws a
 * NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogFreeBooksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The RecyclerView found under rv_book; this binding does not set its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvBook;

  public DialogFreeBooksBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBook) {
    this.rootView = rootView;
    this.rvBook = rvBook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attachToRoot false returns the layout root, which bind needs,
    // while still applying the parent's layout params.
    View root = inflater.inflate(R.layout.dialog_free_books, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeBooksBinding bind(@NonNull View rootView) {
    int id = R.id.rv_book;
    RecyclerView rvBook = rootView.findViewById(id);
    // The single lookup means any failure reports "Missing required view with ID: rvBook".
    if (rvBook == null) {
      String missingId = "rvBook";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new DialogFreeBooksBinding((ConstraintLayout) rootView, rvBook);
  }
}
