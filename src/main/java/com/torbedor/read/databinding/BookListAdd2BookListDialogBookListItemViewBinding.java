/*
 * Binds the one-row layout used for an item in the add-to-book-list dialog, exposing its root
 * LinearLayout and a single title text view. inflate creates the row and passes its root to bind,
 * which finds the title child or throws naming the missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookListAdd2BookListDialogBookListItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  public BookListAdd2BookListDialogBookListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookListBookListItemViewTitle) {
    this.rootView = rootView;
    this.title = bookListBookListItemViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListAdd2BookListDialogBookListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListAdd2BookListDialogBookListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false so the row itself is
    // returned.
    View root = inflater.inflate(R.layout.book_list__add2_book_list_dialog__book_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListAdd2BookListDialogBookListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.book_list__book_list_item_view__title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a differently typed root fails here rather than in
      // the lookup.
      return new BookListAdd2BookListDialogBookListItemViewBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With only one lookup, this message can only ever name the title id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
